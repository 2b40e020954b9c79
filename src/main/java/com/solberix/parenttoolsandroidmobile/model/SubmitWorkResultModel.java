/*
 * Reply to a work submission: a result string plus BaseModel's msg.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class SubmitWorkResultModel extends BaseModel implements Serializable {

	/**
	 * 提交作业请求返回数据模型
	 */
	private static final long serialVersionUID = 1L;
	public String result;

}
