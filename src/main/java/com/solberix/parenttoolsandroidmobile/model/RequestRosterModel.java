/*
 * Roster request body naming the task and the requesting member; the constructor assigns both
 * strings unchecked.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class RequestRosterModel implements Serializable{

	/**
	 * 花名册需要参数
	 */
	private static final long serialVersionUID = 1L;
	// 作业ID
	public String taskId;
	public String memberId;
	
	public RequestRosterModel(String taskId, String memberId) {
		super();
		this.taskId = taskId;
		this.memberId = memberId;
	}

}
