/*
 * Collects upload parameters: a media type; lists of files, display names and validation codes;
 * and school, member, task, work and review ids. Of the two constructors, the longer one runs the
 * shorter one first and then sets autoEncode.
 */
package com.solberix.parenttoolsandroidmobile.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RequestUploadFilesModel implements Serializable {

	/**
	 * 文件上传需要请求参数
	 */
	private static final long serialVersionUID = 1L;
	public String mediaType;
	public ArrayList<String> files;
	public ArrayList<String> displayNames;
	public String schoolId;
	public String memberId;
	public String taskId;
	public String workId;
	public String reviewId;
	public ArrayList<String> valiCodes;
	
	/**
	 * 不传递autoEncode参数
	 * @param mediaType
	 * @param files
	 * @param displayNames
	 * @param schoolId
	 * @param memberId
	 * @param taskId
	 * @param workId
	 * @param reviewId
	 * @param valiCodes
	 */
	public RequestUploadFilesModel(String mediaType, ArrayList<String> files,
			ArrayList<String> displayNames, String schoolId, String memberId,
			String taskId, String workId, String reviewId,
			ArrayList<String> valiCodes){
		super();
		this.mediaType = mediaType;
		// The three lists are assigned by reference, not copied, so the caller's later edits show
		// here.
		this.files = files;
		this.displayNames = displayNames;
		this.schoolId = schoolId;
		this.memberId = memberId;
		this.taskId = taskId;
		this.workId = workId;
		this.reviewId = reviewId;
		this.valiCodes = valiCodes;
	}
	
	/**
	 * Stays null when the nine-argument constructor is used; only the ten-argument one sets it.
	 */
	private String autoEncode;
	public RequestUploadFilesModel(String mediaType, ArrayList<String> files,
			ArrayList<String> displayNames, String schoolId, String memberId,
			String taskId, String workId, String reviewId,
			ArrayList<String> valiCodes, String autoEncode) {
		this( mediaType,  files,
				displayNames,  schoolId,  memberId,
				taskId,  workId,  reviewId,
				valiCodes);
		
		this.autoEncode = autoEncode;
	}

}
