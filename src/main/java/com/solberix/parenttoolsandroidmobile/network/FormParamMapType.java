package com.solberix.parenttoolsandroidmobile.network;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Captures HashMap<String, Object> for Gson, since erasure drops type arguments at runtime.
 */
final class FormParamMapType extends TypeToken<HashMap<String, Object>> {
}
