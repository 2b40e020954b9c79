/*
 * Holds one attachment's ids, owning record link, state and file URL as plain public strings.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class Attach implements Serializable {

	/**
	 * 图片和文件附件信息
	 */
	private static final long serialVersionUID = 1L;
	public String id;
	public String fileId;
	public String belong;
	public String belongId;
	public String state;
	public String fileURL;

}
