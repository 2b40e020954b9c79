/*
 * Work-details request body naming the work and the requesting member; the constructor assigns
 * both strings unchecked.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class RequestWorkDetailsModel implements Serializable {

	/**
	 * 作业详情需要参数
	 */
	private static final long serialVersionUID = 1L;
	// 作业ID
	public String workId;
	public String memberId;
	
	public RequestWorkDetailsModel(String workId, String memberId) {
		super();
		this.workId = workId;
		this.memberId = memberId;
	}

}
