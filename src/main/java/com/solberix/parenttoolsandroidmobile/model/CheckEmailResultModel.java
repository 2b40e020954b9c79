/*
 * Email-availability reply: a string result code alongside the msg field inherited from BaseModel.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

/**
 * 验证邮箱解析数据
 */
public class CheckEmailResultModel extends BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;
	public String result;//"0"邮箱已在使用, "1"邮箱可以使用

}
