/*
 * Password-change request body with the member id, the current password and the new one, all
 * stored as given by the constructor.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class RequstChangePwdModel implements Serializable {

	/**
	 * 请求修改密码
	 */
	private static final long serialVersionUID = 1L;

	public String memberId; //用户ID
	public String userPwd;  //原始密码
	public String userPwdNew;  //新密码
	
	public RequstChangePwdModel(String memberId, String userPwd,
			String userPwdNew) {
		super();
		this.memberId = memberId;
		this.userPwd = userPwd;
		this.userPwdNew = userPwdNew;
	}

}
