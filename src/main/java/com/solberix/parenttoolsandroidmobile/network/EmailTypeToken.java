/*
 * Supplies the EmailResultModel type that RequestApi.setEmail passes to Result.parseData.
 */
package com.solberix.parenttoolsandroidmobile.network;

import com.google.gson.reflect.TypeToken;
import com.solberix.parenttoolsandroidmobile.model.EmailResultModel;

final class EmailTypeToken extends TypeToken<EmailResultModel> {

}
