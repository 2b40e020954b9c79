/*
 * Request body carrying just the email address to check; the constructor stores it unchanged, null
 * included.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

/**
 * 请求数据结构
 */
public class RequestCheckEmailModel implements Serializable {

	/**
	 * 验证邮箱信息
	 */
	private static final long serialVersionUID = 1L;
	public String email; // 邮件地址
	
	public RequestCheckEmailModel(String email) {
		super();
		this.email = email;
	}

}
