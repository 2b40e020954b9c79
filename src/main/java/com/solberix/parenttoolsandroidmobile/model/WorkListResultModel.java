/*
 * One row of the work list, carrying task, class and work fields flattened into strings, alongside
 * BaseModel's msg.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class WorkListResultModel extends BaseModel implements Serializable{

	/**
	 * 作业列表返回数据解析
	 */
	private static final long serialVersionUID = 1L;
	
	public String agentId;
	public String clsGrade;
	public String clsId;
	public String clsIndex;
	public String clsName;
	public String clsParentId;
	public String courseId;
	public String courseName;
	/**
	 * Boolean here, while WorkDetailsResultModel keeps hasNew as a string code.
	 */
	public boolean hasNew;  //作业是否有新消息
	public String taskAttachMediaType;
	public String taskAttachs;
	public String taskCompleteDate;
	public String taskId;
	public boolean taskIsOnline;
	public String taskMemId;
	public String taskMemNameCN;
	public String taskMemNameEN;
	public String taskReleaseDate;
	public String taskText;
	public String taskType;
	public String taskUpdateDate;
	
	public String  workAttachMediaType;
	/**
	 * Attachments and reviews are single strings in this model, not the lists used in
	 * WorkDetailsResultModel.
	 */
	public String workAttachs;
	public String  workId;
	public String workMemId;
	public String workReviews;
	public String workState;
	public String workText;
	public String workUpdateDate;
	
}
