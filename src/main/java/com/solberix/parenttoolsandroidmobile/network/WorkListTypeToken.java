/*
 * Captures ArrayList<WorkListResultModel>; getWorkList uses it for the second parse, whose result
 * is returned to the caller.
 */
package com.solberix.parenttoolsandroidmobile.network;

import com.google.gson.reflect.TypeToken;
import com.solberix.parenttoolsandroidmobile.model.WorkListResultModel;

import java.util.ArrayList;

final class WorkListTypeToken extends TypeToken<ArrayList<WorkListResultModel>> {

}
