/*
 * Request body for a praise action naming the acting member, the work and the receiving member;
 * the constructor only assigns the three strings.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class RequestCreatePraiseModel implements Serializable {

	/**
	 * 赞一下需要的参数模型
	 */
	private static final long serialVersionUID = 1L;
	// 用户ID
	public String memberId;
	public String workId;
	public String toMemberId;
	public RequestCreatePraiseModel(String memberId, String workId,
			String toMemberId) {
		super();
		this.memberId = memberId;
		this.workId = workId;
		this.toMemberId = toMemberId;
	}

}
