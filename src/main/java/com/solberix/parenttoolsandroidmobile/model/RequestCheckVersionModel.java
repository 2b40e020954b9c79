/*
 * Request body for a version check, holding user type and device type codes as strings; the
 * constructor assigns both without validation.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class RequestCheckVersionModel implements Serializable {

	/**
	 * 版本检查参数实体
	 */
	private static final long serialVersionUID = 1L;
	public String userType;  //1:教师， 2：家长
	public String deviceType; //1: Android, 2: IOS
	
	public RequestCheckVersionModel(String userType, String deviceType) {
		super();
		this.userType = userType;
		this.deviceType = deviceType;
	}

}
