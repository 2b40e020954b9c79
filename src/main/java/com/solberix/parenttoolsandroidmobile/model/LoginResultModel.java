/*
 * Login reply: a single result code string plus BaseModel's msg.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class LoginResultModel  extends BaseModel implements Serializable {

	/**
	 * 登录
	 */
	private static final long serialVersionUID = 1L;
	public String result;//"0" 登录失败， "1" 登录成功

}
