package com.solberix.parenttoolsandroidmobile.network;

import com.google.gson.reflect.TypeToken;
import com.solberix.parenttoolsandroidmobile.model.CreatePraiseResultModel;

/**
 * 点赞接口反回的数据类型
 */
final class CreatePraiseTypeToken extends TypeToken<CreatePraiseResultModel> {

}
