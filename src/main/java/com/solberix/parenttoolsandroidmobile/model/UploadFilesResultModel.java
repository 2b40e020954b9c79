/*
 * Upload reply: the stored file's id and a validation flag, false unless set.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class UploadFilesResultModel extends BaseModel implements Serializable {

	/**
	 * 文件上传
	 */
	private static final long serialVersionUID = 1L;
	public String fileId;
	public boolean validation;
}
