/*
 * Reply to a password-recovery request: a result code string plus BaseModel's msg.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class FindPwdResultModel extends BaseModel implements Serializable {

	/**
	 * 发送邮箱数据
	 */
	private static final long serialVersionUID = 1L;
	public String result;//"0" 用户名与邮箱不匹配， "1" 发送邮件成功

}
