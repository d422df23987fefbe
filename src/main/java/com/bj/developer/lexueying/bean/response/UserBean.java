/*
 * Serializable record of the signed-in user, with constants for the two login types.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;

public class UserBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public static final int LOGIN_TYPE_PHONE = 0;// 手机号登录
	public static final int LOGIN_TYPE_WEIXIN = 1; //微信登录

	public String nickname;
	public String truename;
	public String phone;
	public String head_img;

	public String token;
	/**
	 * Defaults to 0, the same value as LOGIN_TYPE_PHONE, when never set.
	 */
	public int loginType;
	public String sessionKey;//微信
	public String unique;
	public String showTag;//顶部标志
}
