/*
 * One reply in a work's message history: sender and receiver ids and names, text, state and a
 * single inline attachment.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;

public class Review implements Serializable {

	/**
	 * 家长家长回复
	 */
	private static final long serialVersionUID = 1L;

	public String reviewId;
	public String workId;
	public String reviewType;
	public String fromMemId;
	public String fromMemNameCN;
	public String fromMemNameEN;
	public String toMemId;
	public String toMemNameCN;
	public String toMemNameEN;
	public String reviewCreateDate;
	public String reviewText;
	public String reviewState;
	public String reviewAttachMediaType;
	/**
	 * These attach fields describe at most one attachment per review, flattened into strings.
	 */
	public String attachId;
	public String attachMediaType;
	public String attachFileId;
	public String attachFileURL;
	public String attachBelong;
	

}
