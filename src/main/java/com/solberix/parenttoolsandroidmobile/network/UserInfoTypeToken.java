/*
 * Supplies the UserInfoResultModel type that RequestApi.getMemberInfo passes to Result.parseData.
 */
package com.solberix.parenttoolsandroidmobile.network;

import com.google.gson.reflect.TypeToken;
import com.solberix.parenttoolsandroidmobile.model.UserInfoResultModel;

final class UserInfoTypeToken extends TypeToken<UserInfoResultModel> {

}
