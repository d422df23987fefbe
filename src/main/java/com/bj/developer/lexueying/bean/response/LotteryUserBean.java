/*
 * Serializable participant record for a lottery user.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;

public class LotteryUserBean implements Serializable{

	/**
	 * A fixed serialVersionUID makes Java serialization compare this value rather than a computed
	 * one when reading stored objects.
	 */
	private static final long serialVersionUID = 1L;

	public String phone;//手机号
	public String nickname;
	public String avatar;//头像
	public String desc;
	public int status;//状态
	public boolean flag = false;
	public int isCreator;//是否是发起人
	public int shareNum;//分享次数
}
