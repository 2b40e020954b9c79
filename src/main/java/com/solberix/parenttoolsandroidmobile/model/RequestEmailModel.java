/*
 * Request body pairing a member id with a new email address; the constructor assigns both
 * unchecked.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class RequestEmailModel  implements Serializable {

	/**
	 * 发送邮箱参数
	 */
	private static final long serialVersionUID = 1L;
	// 用户ID
	public String memberId;
	public String email;
	
	public RequestEmailModel(String memberId, String email) {
		super();
		this.memberId = memberId;
		this.email = email;
	}

}
