/*
 * Turns a JSON number of seconds since the epoch into a Date for Gson, and yields null when the
 * value is missing or is not numeric.
 */
package com.lorleria.purebook.data.source.remote.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT,
                  JsonDeserializationContext context) {
        Long timestampSeconds = null;
        try {
            if (json != null) {
                // The value is in seconds; Date takes milliseconds.
                timestampSeconds = Long.valueOf(json.getAsLong()) * 1000L;
            }
        } catch (NumberFormatException ignored) {
        }
        // A value of 60 becomes 60000 ms, one minute past the epoch; a non-numeric string throws
        // NumberFormatException, which is caught, so the result is null.
        return timestampSeconds != null ? new Date(timestampSeconds) : null;
    }
}
