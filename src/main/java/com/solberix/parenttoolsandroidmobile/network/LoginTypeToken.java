package com.solberix.parenttoolsandroidmobile.network;

import com.google.gson.reflect.TypeToken;
import com.solberix.parenttoolsandroidmobile.model.LoginResultModel;

/**
 * 用户登录反回的json返回类型
 */
final class LoginTypeToken extends TypeToken<LoginResultModel> {

}
