/*
 * Password-change reply holding a result code string alongside the msg field inherited from
 * BaseModel.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class ChangePwdResultModel extends BaseModel implements Serializable {

	/**
	 * 修改密码数据解析
	 */
	private static final long serialVersionUID = 1L;
	public String result;//"0"原始密码错误, "1"修改密码成功

}
