/*
 * Holds the caller's map as given and turns its "MODEL_KEY" entry into JSON with Gson for
 * RequestApi.
 */
package com.solberix.parenttoolsandroidmobile.network;

import com.google.gson.Gson;

import java.util.HashMap;

public final class RequestParams {

	/**
	 * 键值对模型
	 */
	protected HashMap<String, Object> params;

	public RequestParams(HashMap<String, Object> params) {
		super();
		this.params = params;
	}

	/**
	 * 将模型转为JSON，失败时返回null
	 */
	public final String getModelJson() {
		String modelJson = null;
		try {
			// Other keys are ignored; a missing key gives Gson's "null" text, while a null map
			// throws and yields a null return.
			Object request = params.get("MODEL_KEY");
			modelJson = new Gson().toJson(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return modelJson;
	}

}
