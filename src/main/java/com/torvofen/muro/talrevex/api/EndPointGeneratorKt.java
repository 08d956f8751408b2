/*
 * Configured like EndPointGenerator's Gson except that null fields are omitted when serializing;
 * MuroApiCallBack parses error bodies with it.
 */
package com.torvofen.muro.talrevex.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class EndPointGeneratorKt {
    private static final Gson gsonX = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create();

    public static final Gson getGsonX() {
        return gsonX;
    }
}
