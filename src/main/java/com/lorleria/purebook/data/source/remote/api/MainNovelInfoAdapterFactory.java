package com.lorleria.purebook.data.source.remote.api;

import com.lorleria.purebook.data.Author;

import e.c.c.w;
import e.c.c.x;

import java.io.IOException;

public class MainNovelInfoAdapterFactory implements x {
    @SuppressWarnings("unchecked")
    @Override
    public <T> w<T> a(e.c.c.f_2 gson, e.c.c.z.a<T> type) {
        // Only Author.MainNovelInfo gets the wrapper; every other type returns null.
        if (type.c() != Author.MainNovelInfo.class) {
            return null;
        }
        // The delegate is fetched with this factory passed in. It handles all writing and all
        // reading that is not an array.
        return (w<T>) new MainNovelInfoAdapter((w) gson.o(this, type));
    }

    public class MainNovelInfoAdapter extends w<Author.MainNovelInfo> {
        protected w<Author.MainNovelInfo> delegate;

        public MainNovelInfoAdapter(w<Author.MainNovelInfo> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Author.MainNovelInfo b(e.c.c.a0.a in) throws IOException {
            // An array in place of the object is skipped and read as null.
            if (in.C0() == e.c.c.a0.b_2.BEGIN_ARRAY){
                in.M0();
                return null;
            }

            return delegate.b(in);
        }

        @Override
        public void d(e.c.c.a0.c_2 out, Author.MainNovelInfo value) throws IOException {
            delegate.d(out, value);
        }
    }
}
