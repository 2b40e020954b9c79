/*
 * Parameters for creating, modifying or deleting attachment links, all held as strings plus an
 * array of uploaded file ids; the constructor only assigns them.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class RequestCreateAttachmentModel implements Serializable {

	/**
	 * 附件关系创建
	 */
	private static final long serialVersionUID = 1L;
	public String memberId; //用户m_member id
	public String belong; //create：等于“1”表明创建任务的附件 modify: 等于“2”表明回复作业的附件 delete: 等于“1”表明删除任务的附件 “2”表明删除作业的附件
	public String belongId; //create：为作业对应的t_task中的taskId modify:为作业对应的t_work中的workId delete: 为任务对应的t_task中的taskId 或作业对应的t_work中的workId
	public String mediaType;//附件类型：1：图片，2：文件，3：录音，4：视频
	public String[] fileId; //上传文件成功后返回的MEDIA_XXX表的id，mediaType不同表id不同下标从0开始，例如如果是1时，是MEDIA_Files的id
	
	public RequestCreateAttachmentModel(String memberId, String belong,
			String belongId, String mediaType, String[] fileId) {
		super();
		this.memberId = memberId;
		this.belong = belong;
		this.belongId = belongId;
		this.mediaType = mediaType;
		// The array is stored by reference, so later changes by the caller appear in this request.
		this.fileId = fileId;
	}

}
