/*
 * Supplies the ChangePwdResultModel type that RequestApi.rePassword passes to Result.parseData.
 */
package com.solberix.parenttoolsandroidmobile.network;

import com.google.gson.reflect.TypeToken;
import com.solberix.parenttoolsandroidmobile.model.ChangePwdResultModel;

final class ChangePwdTypeToken extends TypeToken<ChangePwdResultModel> {

}
