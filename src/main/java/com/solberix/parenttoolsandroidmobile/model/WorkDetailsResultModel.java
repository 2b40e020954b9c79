/*
 * Full detail of one piece of work: task and class data, the teacher's and the child's attachments
 * as Attach lists, the review history as a Review list, plus praise and state values. Unlike
 * WorkListResultModel, hasNew is a string here, and the attachment and review fields are real
 * lists rather than text.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkDetailsResultModel extends BaseModel implements Serializable {

	/**
	 * 作业详情返回数据数据
	 */
	private static final long serialVersionUID = 1L;

	public String agentId;
	/**
	 * Primitive, so it is false until set.
	 */
	public boolean canPraise; //是否能赞一下（true:能，false:不能）
	public String clsGrade;
	public String clsId;
	public String clsIndex;
	public String clsName;
	public String clsParentId;
	public String courseId;
	public String courseName;
	public String hasNew;  //作业是否有新消息 (1: 无新消息 , 2: 有新消息)
	public String praiseCount; //赞一下次数
	public ArrayList<Attach> taskAttachs; //老师布置作业时上传的附件
	public String taskCompleteDate;
	public String taskId;
	public String taskIsOnline;
	public String taskMemId;
	public String taskMemNameCN;
	public String taskMemNameEN;
	/**
	 * Named taskReleaseDates, unlike taskReleaseDate elsewhere; when bound by name from JSON, the
	 * key must match this spelling.
	 */
	public String taskReleaseDates;
	public String taskText;
	public String taskType;
	public String taskUpdateDate;
	public ArrayList<Attach> workAttachs; //孩子上传的作业附件
	public String workId;
	public String workMemId;
	public ArrayList<Review> workReviews;  //与老师交互的历史消息
	public String workState;  //作业状态  （0-未完成：在老师布置作业0-3天内没有做,1-未交：超过3天没有做的作业或未达到完成日期不能做的,2-已交）
	public String workText;  //孩子的练习描述
	public String workUpdateDate;
	@Override
	public String toString() {
		// The lists print through ArrayList.toString. Since Attach and Review do not override
		// toString, each element shows as its class name and hash.
		return "WorkDetailsResultModel [agentId=" + agentId + ", canPraise="
				+ canPraise + ", clsGrade=" + clsGrade + ", clsId=" + clsId
				+ ", clsIndex=" + clsIndex + ", clsName=" + clsName
				+ ", clsParentId=" + clsParentId + ", courseId=" + courseId
				+ ", courseName=" + courseName + ", hasNew=" + hasNew
				+ ", praiseCount=" + praiseCount + ", taskAttachs="
				+ taskAttachs + ", taskCompleteDate=" + taskCompleteDate
				+ ", taskId=" + taskId + ", taskIsOnline=" + taskIsOnline
				+ ", taskMemId=" + taskMemId + ", taskMemNameCN="
				+ taskMemNameCN + ", taskMemNameEN=" + taskMemNameEN
				+ ", taskReleaseDates=" + taskReleaseDates + ", taskText="
				+ taskText + ", taskType=" + taskType + ", taskUpdateDate="
				+ taskUpdateDate + ", workAttachs=" + workAttachs + ", workId="
				+ workId + ", workMemId=" + workMemId + ", workReviews="
				+ workReviews + ", workState=" + workState + ", workText="
				+ workText + ", workUpdateDate=" + workUpdateDate + "]";
	}
	
	
}
