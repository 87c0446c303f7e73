/*
 * Loads a single chapter's content from the API and turns its encrypted, entity-escaped text into
 * plain text before handing it back. getChapter enqueues the request, and in the Retrofit callback
 * it decrypts the text, replaces entities in the text and in the author's words, and sets the
 * novel id. Results go straight to the caller, with no executor hop. Saving, deleting, clearing
 * and reading stored chapters throw UnsupportedMethodException. The single instance comes from
 * getInstance and keeps the first API it receives.
 */
package com.lorleria.purebook.data.remote;

import com.lorleria.purebook.data.Chapter;
import com.lorleria.purebook.data.repository.ChapterDataSource;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.source.remote.api.ApiService;
import com.lorleria.purebook.exception.UnsupportedMethodException;
import com.lorleria.purebook.util.RequestSigner;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChapterRemoteDataSource implements ChapterDataSource {

    private static volatile ChapterRemoteDataSource instance;

    private final ApiService api;

    private ChapterRemoteDataSource(ApiService api) {
        this.api = Preconditions.checkNotNull(api);
    }

    /**
     * Later calls return the first instance and ignore the API passed in.
     */
    public static ChapterRemoteDataSource getInstance(ApiService api) {
        if (instance == null) {
            synchronized (ChapterRemoteDataSource.class) {
                if (instance == null) {
                    instance = new ChapterRemoteDataSource(api);
                }
            }
        }
        return instance;
    }

    @Override
    public void getChapters(String novelId, ListCallback<Chapter> callback) {

    }

    @Override
    public void saveChapter(Chapter chapter) {
        throw new UnsupportedMethodException();
    }

    @Override
    public void deleteChapter(Chapter chapter) {
        throw new UnsupportedMethodException();
    }

    @Override
    public void clearChapters(String novelId) {
        throw new UnsupportedMethodException();
    }

    @Override
    public void getStoredChapters(String novelId, ListCallback<Chapter> callback) {
        throw new UnsupportedMethodException();
    }

    @Override
    public void getChapter(final String novelId, final int chapterNumber, final boolean remote, final DataCallback<Chapter> callback) {
        // Both outcomes call the callback directly on Retrofit's callback thread.
        api.getChapterContent(206, novelId, chapterNumber).enqueue(new Callback<Chapter>() {
            @Override
            public void onResponse(Call<Chapter> call, Response<Chapter> response) {
                if (!response.isSuccessful()) {
                    callback.onError(ErrorType.ANY);
                    return;
                }

                Chapter chapter = response.body();
                // A missing body or missing text is DATA, while missing author's words are allowed
                // and become an empty string below.
                if (chapter == null || chapter.getText() == null) {
                    callback.onError(ErrorType.DATA);
                    return;
                }

                // The text is decrypted before the entity replacements, so they apply to the plain
                // text. Escaped breaks become CRLF, and the double-escaped &#160; becomes a plain
                // space.
                chapter.setText(RequestSigner.decrypt(chapter.getText())
                        .replaceAll("&lt;br&gt;", "\r\n")
                        .replaceAll("&lt;br/&gt;", "\r\n")
                        .replaceAll("&quot;", "\"")
                        .replaceAll("&amp;#160;", " ")
                );
                // The author's words are not decrypted. A double break collapses into one CRLF and
                // each pair of &nbsp; becomes two spaces, so "a&lt;br/&gt;&lt;br/&gt;b" becomes
                // "a\r\nb". replaceAll reads each pattern as a regex, which changes nothing here
                // because none contains a metacharacter.
                chapter.setAuthorWords(Strings.nullToEmpty(chapter.getAuthorWords())
                        .replaceAll("&lt;br&gt;", "\r\n")
                        .replaceAll("&lt;br/&gt;&lt;br/&gt;", "\r\n")
                        .replaceAll("&nbsp;&nbsp;", "  ")
                        .replaceAll("&amp;#160;", " ")
                );
                // The novel id comes from the request argument and overwrites whatever the
                // response held.
                chapter.setNovelId(novelId);

                callback.onSuccess(chapter);
            }

            @Override
            public void onFailure(Call<Chapter> call, Throwable t) {
                // Transport failures map to ANY here, not to NETWORK.
                callback.onError(ErrorType.ANY);
            }
        });
    }

    @Override
    public void clearAll() {
        throw new UnsupportedMethodException();
    }
}
