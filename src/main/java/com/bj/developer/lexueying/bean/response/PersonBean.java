/*
 * Person entry for tickets, with constants for how many items showType displays.
 */
package com.bj.developer.lexueying.bean.response;

public class PersonBean {
	
	/**
	 * Values run 0 to 3; past the default, each equals the displayed count minus one, so
	 * TICKET_PERSON_SHOW3 is 2.
	 */
	public static final int TICKET_PERSON_SHOW_DEF = 0;
	public static final int TICKET_PERSON_SHOW2 = 1;//显示两个
	public static final int TICKET_PERSON_SHOW3 = 2;//显示三个
	public static final int TICKET_PERSON_SHOW4 = 3;//显示四个
	
	public PersonBean(){}
	public PersonBean(int id){
		this.id = id;
	}
	public PersonBean(int id,String name){
		this.id = id;
		this.name = name;
	}
	/**
	 * Java picks this overload for two int arguments and the (int, String) one when the second
	 * argument is a String; the other constructors keep showType at TICKET_PERSON_SHOW_DEF.
	 */
	public PersonBean(int id,int showType){
		this.id = id;
		this.showType=showType;
	}
	
	public int id;
	public String name;
	public String phone;
	public String identity;
	
	public boolean identityFlag = false;
	public boolean identityHint = false;
	public boolean phoneHint = false;
	
	public int showType = TICKET_PERSON_SHOW_DEF;//显示状态
	public boolean isTravel=false;//判断是否是旅游人群
}
