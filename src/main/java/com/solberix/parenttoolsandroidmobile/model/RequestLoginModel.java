package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

/**
 * Login request. All nine values are strings, including the codes and the screen size, and each
 * constructor argument maps one-to-one to its field.
 */
public class RequestLoginModel implements Serializable {

	/**
	 * 登录实体
	 */
	private static final long serialVersionUID = 1L;
	// 用户ID
	public String userID;
	public String userPwd;  //密码
	public String userType; //1:教师，2：家长
	public String osName; //操作系统名称
	public String osVersion; //操作系统版本
	public String oemRelease; //设备类别
	public String deviceType; // 1: Android, 2: IOS
	/**
	 * For example, "1920X1080" for a 1920 by 1080 screen.
	 */
	public String screen;//长X宽
	public String appVersion;//版本号	
	
	/**
	 * @param userID
	 * @param userPwd
	 * @param userType
	 * @param osName
	 * @param osVersion
	 * @param oemRelease
	 * @param deviceType
	 * @param screen
	 * @param appVersion
	 */
	public RequestLoginModel(String userID, String userPwd, String userType,
			String osName, String osVersion, String oemRelease,
			String deviceType, String screen,
			String appVersion) {
		super();
		this.userID = userID;
		this.userPwd = userPwd;
		this.userType = userType;
		this.osName = osName;
		this.osVersion = osVersion;
		this.oemRelease = oemRelease;
		this.deviceType = deviceType;
		this.screen = screen;
		this.appVersion = appVersion;
	}

}
