/*
 * Supplies the SubmitWorkResultModel type that RequestApi.submitWork passes to Result.parseData.
 */
package com.solberix.parenttoolsandroidmobile.network;

import com.google.gson.reflect.TypeToken;
import com.solberix.parenttoolsandroidmobile.model.SubmitWorkResultModel;

final class SubmitWorkTypeToken extends TypeToken<SubmitWorkResultModel> {

}
