/*
 * Supplies the CheckEmailResultModel type that RequestApi.checkEmail passes to Result.parseData.
 */
package com.solberix.parenttoolsandroidmobile.network;

import com.google.gson.reflect.TypeToken;
import com.solberix.parenttoolsandroidmobile.model.CheckEmailResultModel;

final class CheckEmailTypeToken extends TypeToken<CheckEmailResultModel> {

}
