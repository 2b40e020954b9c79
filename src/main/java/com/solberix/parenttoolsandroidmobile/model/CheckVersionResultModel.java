/*
 * Describes one app version entry from a version check, alongside the msg field inherited from
 * BaseModel.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class CheckVersionResultModel extends BaseModel implements Serializable {

	/**
	 * 版本检查数据解析
	 */
	private static final long serialVersionUID = 1L;
	public String id;
	public String appVersion;
	public String deviceType;
	public String userType;
	public String url;
	public String text;
	public String createDate;
	public String state;
	public String releaseDate;
	/**
	 * Primitive boolean, so it reads false whenever nothing sets it.
	 */
	public boolean isMust;

}
