/*
 * Captures ArrayList<RosterResultModel> as a full generic type for getWorkMemberList's parseData
 * call.
 */
package com.solberix.parenttoolsandroidmobile.network;

import com.google.gson.reflect.TypeToken;
import com.solberix.parenttoolsandroidmobile.model.RosterResultModel;

import java.util.ArrayList;

final class WorkMemberListTypeToken extends TypeToken<ArrayList<RosterResultModel>> {

}
