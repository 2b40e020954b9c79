/*
 * Supplies the CheckVersionResultModel type that RequestApi.getAppVersion passes to
 * Result.parseData for parsing.
 */
package com.solberix.parenttoolsandroidmobile.network;

import com.google.gson.reflect.TypeToken;
import com.solberix.parenttoolsandroidmobile.model.CheckVersionResultModel;

final class CheckVersionTypeToken extends TypeToken<CheckVersionResultModel> {

}
