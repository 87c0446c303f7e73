/*
 * Lets Gson read an Author.MainNovelInfo value that arrives as a JSON array by turning it into
 * null, while JSON objects go through Gson's normal adapter.
 */
package com.lorleria.purebook.data.source.remote.api;

import com.lorleria.purebook.data.Author;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class MainNovelInfoAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null for any other type makes Gson ask the next factory, so this factory
        // affects only MainNovelInfo.
        if (type.getRawType() != Author.MainNovelInfo.class) {
            return null;
        }
        // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise use,
        // so the wrapper never recurses back into itself.
        return (TypeAdapter<T>) new MainNovelInfoAdapter((TypeAdapter) gson.getDelegateAdapter(this, type));
    }

    public class MainNovelInfoAdapter extends TypeAdapter<Author.MainNovelInfo> {
        protected TypeAdapter<Author.MainNovelInfo> delegate;

        public MainNovelInfoAdapter(TypeAdapter<Author.MainNovelInfo> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Author.MainNovelInfo read(JsonReader in) throws IOException {
            // An array in place of the object is skipped and read as null.
            if (in.peek() == JsonToken.BEGIN_ARRAY){
                in.skipValue();
                return null;
            }

            return delegate.read(in);
        }

        @Override
        public void write(JsonWriter out, Author.MainNovelInfo value) throws IOException {
            // Writing goes straight to the delegate; only reading is changed.
            delegate.write(out, value);
        }
    }
}
