/*
 * Gson type token for ArrayList<WebViewResultModel>, so Gson can deserialize a JSON array into
 * that generic list.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import com.google.gson.reflect.TypeToken;
import com.solberix.parenttoolsandroidmobile.model.WebViewResultModel;

import java.util.ArrayList;

final class WebViewResultListType extends TypeToken<ArrayList<WebViewResultModel>> {
}
