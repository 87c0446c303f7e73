package com.lorleria.purebook.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorleria.purebook.data.source.remote.api.DateDeserializer;
import com.lorleria.purebook.data.source.remote.api.MainNovelInfoAdapterFactory;

import java.util.Date;

/** The one Gson of the app: dates in epoch seconds, and `[]` in place of an author's novel read as null. */
public final class GsonProvider {
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateDeserializer())
            .registerTypeAdapterFactory(new MainNovelInfoAdapterFactory())
            .create();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return gson;
    }
}
