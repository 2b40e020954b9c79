/*
 * Password-recovery request body pairing a user name with an email; the constructor assigns both
 * unchecked.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class RequestFindPwdModel  implements Serializable{

	/**
	 * 找回密码请求参数
	 */
	private static final long serialVersionUID = 1L;
	public String userID ;//用户名
	public String email;//邮箱
	
	public RequestFindPwdModel(String userID, String email) {
		super();
		this.userID = userID;
		this.email = email;
	}

}
