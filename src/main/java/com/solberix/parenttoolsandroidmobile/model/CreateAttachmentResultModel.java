/*
 * Attachment-link reply whose result is an int array, null until assigned.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class CreateAttachmentResultModel extends BaseModel implements Serializable {

	/**
	 * 附件关系创建结果
	 */
	private static final long serialVersionUID = 1L;
	public int result[];


}
