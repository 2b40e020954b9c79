/*
 * Flattens one practice item into class, course, sample, task and work fields, plus school and
 * member names. The prefixes show which record each value belongs to. Numeric and flag fields use
 * boxed types, so an absent value stays null rather than 0 or false.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class DemomWorkResultModel extends BaseModel implements Serializable {

	/**
	 * 入门练习数据解析
	 */
	private static final long serialVersionUID = 1L;

	public Integer agentId;
	public String clsGrade;
	public Integer clsId;
	public Short clsIndex;
	public String clsName;
	public Integer clsParentId;
	public Integer courseId;
	public String courseName;
	public String sampleCreateDate;
	public Integer sampleId;
	public Short sampleScope;
	public Boolean sampleState;
	public Integer schId;
	public String schNameCN;
	public String schNameEN;

	public Short taskAttachMediaType;
	public Short taskGrade;
	public Integer taskId;
	public Boolean taskIsOnline;
	public Integer taskMemId;
	public String taskMemNameCN;
	public String taskMemNameEN;
	public String taskReleaseDate;
	public String taskText;
	public Short taskType;

	public Short workAttachMediaType;
	public Integer workId;
	public Integer workMemId;
	public String workSubmitDate;
	public String workText;
	/**
	 * Short, so any score must fit in -32768 to 32767.
	 */
	public Short workScore;
	public Boolean workMemSex;
	public Boolean taskMemSex;//任务性别
	public String workMemNameCN;
	public String workMemNameEN;
	
}
