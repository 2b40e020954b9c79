/*
 * Reply to a praise request: one result string plus BaseModel's msg.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class CreatePraiseResultModel extends BaseModel implements Serializable {

	/**
	 * 赞一下模型解析
	 */
	private static final long serialVersionUID = 1L;
	public String result;

}
