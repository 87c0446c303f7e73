package com.lorleria.purebook.data.source.remote.api;

import e.c.c.j_2;
import e.c.c.k_2;
import e.c.c.l;

import java.lang.reflect.Type;
import java.util.Date;

public class DateDeserializer implements k_2<Date> {
    @Override
    public Date a(l json, Type typeOfT,
                  j_2 context) {
        // Holds milliseconds once multiplied. For example, 1600000000 becomes 1600000000000.
        Long timestampSeconds = null;
        try {
            if (json != null) {
                // The value is in seconds; Date takes milliseconds.
                timestampSeconds = Long.valueOf(json.e()) * 1000L;
            }
        } catch (NumberFormatException ignored) {
        }
        // A null element, or text Long.valueOf rejects such as "" or "1.5", yields null instead of
        // throwing.
        return timestampSeconds != null ? new Date(timestampSeconds) : null;
    }
}
