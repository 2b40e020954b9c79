package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class RequestWorkListModel implements Serializable {

	/**
	 * 作业列表需要的参数
	 */
	private static final long serialVersionUID = 1L;
	// 用户ID“m_member”表中Id
	public String memberId;
	// 分页:第几页
	public String page;
	// 分页:每页多少条
	public String count;
	// 距离1970的毫秒
	public String lastServerTime;

	/**
	 * 作业列表详情请求
	 * 
	 * @param memberId
	 *            用户id "m_member"表中Id
	 * @param page
	 *            作业列表第几页 1，2，3，4.........
	 * @param count
	 *            作业列表每页数量
	 * @param lastServerTime
	 *            距离1970的毫秒
	 */
	public RequestWorkListModel(String memberId, String page, String count,
			String lastServerTime) {
		super();
		this.memberId = memberId;
		this.page = page;
		this.count = count;
		// Epoch milliseconds as text, e.g. "1000" is one second after 1970. This is the same form
		// Result.serverTime holds.
		this.lastServerTime = lastServerTime;
	}

}
