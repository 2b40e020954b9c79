/*
 * Reply to an email-edit request: a result code string plus BaseModel's msg.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class EmailResultModel extends BaseModel implements Serializable {

	/**
	 * 编辑邮箱数据解析
	 */
	private static final long serialVersionUID = 1L;
	public String result;//"0" 邮箱已在使用， "1" 编辑成功

}
