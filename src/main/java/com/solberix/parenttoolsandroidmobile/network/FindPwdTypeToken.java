/*
 * Supplies the FindPwdResultModel type that RequestApi.sendRePasswordEmail passes to
 * Result.parseData.
 */
package com.solberix.parenttoolsandroidmobile.network;

import com.google.gson.reflect.TypeToken;
import com.solberix.parenttoolsandroidmobile.model.FindPwdResultModel;

final class FindPwdTypeToken extends TypeToken<FindPwdResultModel> {

}
