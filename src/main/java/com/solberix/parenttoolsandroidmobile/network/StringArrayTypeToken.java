/*
 * Supplies the String[] type that RequestApi.createAttachment passes to Result.parseData.
 */
package com.solberix.parenttoolsandroidmobile.network;

import com.google.gson.reflect.TypeToken;

final class StringArrayTypeToken extends TypeToken<String[]> {

}
