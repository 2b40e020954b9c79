/*
 * Captures ArrayList<UploadFilesResultModel> as a full generic type for uploadFile's parseData
 * call, keeping the element type.
 */
package com.solberix.parenttoolsandroidmobile.network;

import com.google.gson.reflect.TypeToken;
import com.solberix.parenttoolsandroidmobile.model.UploadFilesResultModel;

import java.util.ArrayList;

final class UploadFilesTypeToken extends TypeToken<ArrayList<UploadFilesResultModel>> {

}
