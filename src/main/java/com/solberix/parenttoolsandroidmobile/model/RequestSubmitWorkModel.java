package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

/**
 * Submit request. attachMediaType is a string code, and elsewhere codes 1 to 4 stand for image,
 * file, recording and video.
 */
public class RequestSubmitWorkModel implements Serializable {

	/**
	 * 作业提交请求参数
	 */
	private static final long serialVersionUID = 1L;
	// 作业ID
	public String workId;
	// 任务ID
	public String taskId;
	// 提交的内容
	public String text;
	// 用户ID
	public String memberId;
	// 附件类型
	public String attachMediaType;

	/**
	 * 作业提交参数实体
	 * 
	 * @param workId
	 *            作业ID
	 * @param taskId
	 *            任务ID
	 * @param text
	 *            描述
	 * @param memberId
	 *            用户ID
	 * @param attachMediaType
	 *            附件类型
	 */
	public RequestSubmitWorkModel(String workId, String taskId, String text,
			String memberId, String attachMediaType) {
		super();
		this.workId = workId;
		this.taskId = taskId;
		this.text = text;
		this.memberId = memberId;
		this.attachMediaType = attachMediaType;
	}

}
