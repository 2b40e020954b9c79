/*
 * Request body holding only the member id whose profile is asked for; assigned unchecked.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class RequestUserInfoModel implements Serializable{

	/**
	 * 个人信息数据请求
	 */
	private static final long serialVersionUID = 1L;
	// 用户ID
	public String memberId;
	
	public RequestUserInfoModel(String memberId) {
		this.memberId = memberId;
	}

}
