/*
 * Declares two Retrofit calls: a form-encoded POST that submits a chapter review with a score, and
 * a GET that fetches a message's content as raw text, with the type and id placed in the path.
 */
package com.lorleria.purebook.data.source.remote.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ReviewMessageApi {
    @POST("review/psub")
    @FormUrlEncoded
    Call<String> submitReview(@Field("novelid") String novelId, @Field("chapterid") int chapterId,
                             @Field("commentauthor") String reviewerName, @Field("score") int score,
                             @Field("note") String content);

    @GET("sms/messageContent/{type}/{id}")
    Call<String> getMessageContent(@Path("type") int messageType,
                                  @Path("id") String messageId);
}
