/*
 * One roster row for a task: the member's work submission, points, state, attachment type and
 * praise count as strings.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class RosterResultModel extends BaseModel implements Serializable {
	/**
	 * 花名册数据解析
	 */

	private static final long serialVersionUID = 1L;

	public String workId;
	public String taskId;
	public String agentId;
	public String taskMemId;
	public String workMemId;
	public String nameCN;
	public String nameEN;
	/**
	 * Primitive, so it reads false when unset.
	 */
	public boolean sex;
	public String workPoint;
	public String workSubmitDate;
	public String workState;
	public String workAttachMediaType;
	public String praiseCount;
}
