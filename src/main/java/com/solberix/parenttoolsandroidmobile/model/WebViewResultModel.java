/*
 * Describes one media item by id, type, name and URL, alongside BaseModel's msg.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class WebViewResultModel  extends BaseModel implements Serializable{

	/**
	 * webview实体
	 */
	private static final long serialVersionUID = 1L;
	public String fileId; //媒体id
	public String mediaType; //媒体类型（1：图片，2：文件，3：录音，4：视频）
	public String fileName; //媒体名字（例如：1.jpg）
	public String fileURL; //媒体链接地址
	@Override
	public String toString() {
		return "WebViewResultModel [fileId=" + fileId + ", mediaType="
				+ mediaType + ", fileName=" + fileName + "]";
	}
}
