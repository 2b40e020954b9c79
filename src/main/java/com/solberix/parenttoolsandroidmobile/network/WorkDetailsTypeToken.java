/*
 * Supplies the WorkDetailsResultModel type that RequestApi.getWorkDetail passes to
 * Result.parseData.
 */
package com.solberix.parenttoolsandroidmobile.network;

import com.google.gson.reflect.TypeToken;
import com.solberix.parenttoolsandroidmobile.model.WorkDetailsResultModel;

final class WorkDetailsTypeToken extends TypeToken<WorkDetailsResultModel> {

}
