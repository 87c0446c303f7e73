package com.lorleria.purebook.data.source.remote.api;

import com.lorleria.purebook.data.Account;
import com.lorleria.purebook.data.Catalog;
import com.lorleria.purebook.data.Chapter;
import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.Comments;
import com.lorleria.purebook.data.FavoriteCategory;
import com.lorleria.purebook.data.Favorites;
import com.lorleria.purebook.data.KingRankings;
import com.lorleria.purebook.data.MessageNotifications;
import com.lorleria.purebook.data.NovelInfo;
import com.lorleria.purebook.data.TempEntities;
import com.lorleria.purebook.data.User;

import g.o.d_2;

import java.util.List;

import k.b_2;
import k.r;
import k.y.c_2;
import k.y.e_2;
import k.y.f_2;
import k.y.k_2;
import k.y.o;
import k.y.t;

/**
 * Every call except getFullPage sends versionCode. TokenInterceptor adds the token to each request
 * whose path does not contain "androidapi/login", so renaming the login path changes which calls
 * get a token.
 */
public interface ApiService {

    /**
     * The only call that takes a continuation and returns Object. It, buyChapters, addFavorite and
     * addFavoriteAuthor each send a sign value and carry the same fixed Referer header.
     */
    @o("androidapi/login")
    @e_2
    @k_2({"Referer: http://android.jjwxc.net?v=206"})
    Object login(@c_2("versionCode") int versionCode,
                 @c_2("loginName") String name,
                 @c_2("encode") int encode,
                 @c_2("loginPassword") String password,
                 @c_2("sign") String sign,
                 @c_2("brand") String brand,
                 @c_2("model") String model,
                 @c_2("identifiers") String identifiers,
                 d_2<? super r<User>> continuation);

    @o("androidapi/getUserCenter")
    @e_2
    b_2<Account> getUserCenter(@c_2("versionCode") int versionCode);

    @o("androidapi/authorColumn")
    @e_2
    b_2<String> getAuthorColumn(@c_2("versionCode") int versionCode,
                                @t("authorid") String authorId);

    @o("androidapi/novelbasicinfo")
    @e_2
    b_2<NovelInfo> getNovelInfo(@c_2("versionCode") int versionCode,
                                @t("novelId") String id);

    /**
     * The path fixes offset=0 and limit=32767, and no parameter here pages past that.
     */
    @o("androidapi/chapterList?offset=0&limit=32767")
    @e_2
    b_2<Catalog> getChapterList(@c_2("versionCode") int versionCode,
                                @t("novelId") String id);

    /**
     * The int parameter named index is sent as chapterId.
     */
    @o("androidapi/chapterContent")
    @e_2
    b_2<Chapter> getChapterContent(@c_2("versionCode") int versionCode,
                                   @c_2("novelId") String id,
                                   @c_2("chapterId") int index);

    /**
     * Differs from getComments only by path and by the absence of the authorLike flag.
     */
    @o("comment/getLongCommentList")
    @e_2
    b_2<Comments> getLongComments(@c_2("versionCode") int versionCode, @t("novelId") String novelId,
                                  @t("chapterId") int index, @t("limit") int limit,
                                  @t("offset") int offset);

    @o("/comment/getReplyList?")
    @e_2
    b_2<List<Comment.Reply>> getReplies(@c_2("versionCode") int versionCode,
                                        @t("novelId") String novelId,
                                        @t("commentId") String commentId,
                                        @t("limit") int limit, @t("offset") int offset);

    @o("androidapi/favoriteclass")
    @e_2
    b_2<String> getFavoriteCategories(@c_2("versionCode") int versionCode);

    /**
     * sort=0 is fixed in the path; only className varies.
     */
    @o("androidapi/addFavoriteClassname?sort=0")
    @e_2
    b_2<FavoriteCategory> addFavoriteCategory(@c_2("versionCode") int versionCode,
                                              @t("className") String categoryName);

    @o("androidapi/incrementFavorite")
    @e_2
    b_2<Favorites> getFavorites(@c_2("versionCode") int versionCode,
                                @c_2("classId") String categoryId,
                                @c_2("order") int order,
                                @c_2("limit") int limit);

    @o("androidapi/favoriteStatus")
    @e_2
    b_2<String> getFavoriteStatus(@c_2("versionCode") int versionCode,
                                  @t("favData") String novelIds);

    @o("sms/smsReceived")
    @e_2
    b_2<MessageNotifications> getMessages(@c_2("versionCode") int versionCode,
                                          @t("limit") int limit, @t("offset") int offset,
                                          @t("type") String type);

    @o("androidapi/favAuthorList?isAll=1")
    @e_2
    b_2<String> getFavoriteAuthorList(@c_2("versionCode") int versionCode);

    @o("androidapi/favoriteAuthorStatus")
    @e_2
    b_2<String> getFavoriteAuthorStatus(@c_2("versionCode") int versionCode,
                                        @t("favAuthorData") String authorIds);

    /**
     * All purchase flags are fixed in the path. chapterIds is one string sent as the chapters
     * parameter.
     */
    @o("androidapi/buy?orderType=15&isautoBuy=0&typeBuyModel=1&autosubscribeStatus=0&notUseBackpoint=1")
    @e_2
    @k_2({"Referer: http://android.jjwxc.net?v=206"})
    b_2<TempEntities.Code> buyChapters(@c_2("versionCode") int versionCode, @t("novelId") String novelId,
                                       @t("chapters") String chapterIds, @c_2("sign") String sign);

    @o("androidapi/rechargeRecord")
    @e_2
    b_2<String> getRechargeRecords(@c_2("versionCode") int versionCode, @t("limit") int limit,
                                   @t("offset") int offset);

    @o("androidapi/consumerRecords")
    @e_2
    b_2<String> getConsumerRecords(@c_2("versionCode") int versionCode, @t("limit") int limit,
                                   @t("offset") int offset, @t("dateLine") String dateLine);

    @o("kingTickets/getKingticket")
    @e_2
    b_2<KingRankings> getKingRankings(@c_2("versionCode") int versionCode,
                                      @t("novelid") String novelid);

    @o("comment/getCommentList")
    @e_2
    b_2<Comments> getComments(@c_2("versionCode") int versionCode, @t("novelId") String novelId,
                              @t("chapterId") int index, @t("authorLike") int authorLike, @t("limit") int limit,
                              @t("offset") int offset);

    /**
     * Path casing differs between calls (delFavorite, delfavAuthor) and is sent exactly as
     * written.
     */
    @o("androidapi/delFavorite")
    @e_2
    b_2<String> deleteFavorite(@c_2("versionCode") int versionCode,
                               @t("novelId") String novelId);

    @o("androidapi/delfavAuthor")
    @e_2
    b_2<String> deleteFavoriteAuthor(@c_2("versionCode") int versionCode,
                                     @t("authorId") String authorId);

    /**
     * The only GET here. It sends no versionCode and fixes version=2 in the path.
     */
    @f_2("bookstore/getFullPage?version=2")
    b_2<String> getFullPage(@t("channel") String channel);

    @o("comment/getUserCommentList")
    @e_2
    b_2<Comments> getUserComments(@c_2("versionCode") int versionCode, @t("limit") int limit,
                                  @t("offset") int offset);

    @o("search/getValueForKey")
    @e_2
    b_2<TempEntities.SearchConditions> getSearchConditions(@c_2("versionCode") int versionCode);

    /**
     * Each Java parameter maps to a short server key such as bq, fw or yc. Renaming a Java
     * parameter changes nothing sent, but editing a key string changes the request.
     */
    @o("search/getSearchForKeyWords")
    @e_2
    b_2<TempEntities.SearchResult> searchByKeywords(@c_2("versionCode") int versionCode,
                                                    @t("searchkeyWords") String searchKeywords,
                                                    @t("offset") int offset, @t("limit") int limit,
                                                    @t("bq") String novelTagsTypes,
                                                    @t("collectionTypes") String novelTypes,
                                                    @t("fw") String color,
                                                    @t("yc") String wordCountsGreaterThanTenThousands,
                                                    @t("xx") String wordCountsLessThanTenThousands,
                                                    @t("sd") String insiderActivity, @t("lx") String bdsm,
                                                    @t("fg") String orderStatus, @t("mainview") String protagonist,
                                                    @t("fbsj")
                                                    int pubdate,
                                                    @t("isfinish")
                                                    int isprogress,
                                                    @t("sortType")
                                                    int sortType);

    @o("androidapi/addFavorite")
    @e_2
    @k_2({"Referer: http://android.jjwxc.net?v=206"})
    b_2<String> addFavorite(@c_2("versionCode") int versionCode,
                            @t("classId") String categoryId,
                            @c_2("sign") String sign);

    @o("androidapi/addfavAuthor")
    @e_2
    @k_2({"Referer: http://android.jjwxc.net?v=206"})
    b_2<String> addFavoriteAuthor(@c_2("versionCode") int versionCode,
                                  @c_2("sign") String sign);

    /**
     * Pages by page number rather than the limit and offset pairs used elsewhere; sortMode=DESC is
     * fixed in the path.
     */
    @o("androidapi/search?sortMode=DESC")
    @e_2
    b_2<TempEntities.SearchResult> searchNovels(@c_2("versionCode") int versionCode,
                                                @t("keyword") String keyword,
                                                @t("type") int type,
                                                @t("page") int page,
                                                @t("searchType")
                                                int searchType);
}
