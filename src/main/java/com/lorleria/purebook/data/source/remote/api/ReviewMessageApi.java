package com.lorleria.purebook.data.source.remote.api;

import k.b_2;
import k.y.c_2;
import k.y.e_2;
import k.y.f_2;
import k.y.o;
import k.y.s;

/**
 * Unlike ApiService, neither call sends versionCode.
 */
public interface ReviewMessageApi {
    @o("review/psub")
    @e_2
    b_2<String> submitReview(@c_2("novelid") String novelId, @c_2("chapterid") int chapterId,
                             @c_2("commentauthor") String reviewerName, @c_2("score") int score,
                             @c_2("note") String content);

    /**
     * type and id are substituted into the path, not the query.
     */
    @f_2("sms/messageContent/{type}/{id}")
    b_2<String> getMessageContent(@s("type") int messageType,
                                  @s("id") String messageId);
}
