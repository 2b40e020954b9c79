package com.solberix.parenttoolsandroidmobile.model;

/**
 * 公共数据解析
 */
public class BaseModel {
	/**
	 * 错误信息描述
	 */
	public String msg;
}
