/*
 * Wraps a raw server response and turns it into an object of a caller-given type with Gson. The
 * constructor strips a leading byte-order mark. parseData reads success, serverTime, dataFormat
 * and data, and fills serverTime or mErrorInfo along the way.
 */
package com.solberix.parenttoolsandroidmobile.model;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class Result<T> {

	public String mErrorInfo;// 错误信息
	public String serverTime;// 距离1970的毫秒
	private boolean mState;// 返回数据请求是否成功
	private String responseContent;
	private String mResultData;// 返回的数据
public Result(String responseContent){
	// 去掉UTF-8 BOM
	if(responseContent != null && responseContent.startsWith("\ufeff")){
		responseContent = responseContent.substring(1);
	}
	this.responseContent=responseContent;
	}

	/**
	 * 解析json数据
	 * 
	 * @param type
	 */
	public T parseData(Type type) {
		Gson gson = null;
		T object = null;
		try {
			JSONObject jsonObject = new JSONObject(responseContent);
			// Only success "0" counts as success; a missing key throws to the outer catch, and
			// null is returned.
			mState = jsonObject.getString("success").equals("0");
			if (mState) {// 请求数据成功
				// 请求成功，返回下次请求最新数据的时间
				try {
					serverTime = jsonObject.getString("serverTime");
				} catch (Exception e) {
					e.printStackTrace();
					serverTime = "";
				}

				// Only dataFormat "1" yields a parsed object. A value of "0" puts data in
				// mErrorInfo, and any other value leaves mErrorInfo unchanged.
				if (jsonObject.getString("dataFormat").equals("1")) {// 接收到的类型为json数据
					mResultData = jsonObject.getString("data");
					gson = new Gson();
					object = gson.fromJson(mResultData, type);
				} else if (jsonObject.getString("dataFormat").equals("0")) {// 接收到的类型为string字符串
					try {
						mErrorInfo = jsonObject.getString("data");
					} catch (Exception e) {
						mErrorInfo = null;
					}
				}
			} else {// 请求数据失败
				try {
					mErrorInfo = jsonObject.getString("data");
				} catch (Exception e) {
					mErrorInfo = null;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

}
