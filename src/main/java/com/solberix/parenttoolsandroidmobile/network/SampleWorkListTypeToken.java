/*
 * Captures the full generic type ArrayList<DemomWorkResultModel> so getSampleWorkList's parseData
 * call keeps the element type.
 */
package com.solberix.parenttoolsandroidmobile.network;

import com.google.gson.reflect.TypeToken;
import com.solberix.parenttoolsandroidmobile.model.DemomWorkResultModel;

import java.util.ArrayList;

final class SampleWorkListTypeToken extends TypeToken<ArrayList<DemomWorkResultModel>> {

}
