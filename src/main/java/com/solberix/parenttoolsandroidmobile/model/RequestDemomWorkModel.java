package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class RequestDemomWorkModel implements Serializable {

	/**
	 * 入门练习请求参数
	 */
	private static final long serialVersionUID = 1L;
	// 用户ID
	public String memberId;
	// 分页:第几页
	public String page;
	// 分页:每页多少条
	public String count;

	/**
	 * 请求入门练习参数实体
	 * 
	 * @param memberId
	 *            用户ID
	 * @param page
	 *            第几页
	 * @param count
	 *            每页条数
	 */
	public RequestDemomWorkModel(String memberId, String page, String count) {
		// Paging values are sent as strings, e.g. page "1" and count "10", not as numbers.
		super();
		this.memberId = memberId;
		this.page = page;
		this.count = count;
	}

}
