/*
 * Declares the Retrofit endpoints of the remote service, and Retrofit turns each one into an HTTP
 * request. All but getFullPage are form-encoded POSTs that send versionCode as a form field and
 * put their other arguments in the URL query or the form body. CookieFormInterceptor then
 * re-encodes those form bodies as GBK and adds the cookie, and TokenInterceptor appends the
 * session token to every URL except login. Each call returns a Call to run later, except login,
 * which is a suspend function.
 */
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

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * login is a Kotlin suspend function seen from Java. Retrofit recognises the trailing
     * Continuation parameter, returns Object and delivers the Response<User> through the
     * continuation, so it must be called from a coroutine. It is the only endpoint here that
     * TokenInterceptor leaves without a token. Like buyChapters, addFavorite and
     * addFavoriteAuthor, the other calls with a sign field, it sends a fixed Referer header.
     */
    @POST("androidapi/login")
    @FormUrlEncoded
    @Headers({"Referer: http://android.jjwxc.net?v=206"})
    Object login(@Field("versionCode") int versionCode,
                 @Field("loginName") String name,
                 @Field("encode") int encode,
                 @Field("loginPassword") String password,
                 @Field("sign") String sign,
                 @Field("brand") String brand,
                 @Field("model") String model,
                 @Field("identifiers") String identifiers,
                 @Field("captchaToken") String captchaToken,
                 @Field("captcha") String captcha,
                 Continuation<? super Response<User>> continuation);

    @POST("androidapi/getUserCenter")
    @FormUrlEncoded
    Call<Account> getUserCenter(@Field("versionCode") int versionCode);

    /**
     * Query parameters on a POST go into the URL, so the form body of this call holds only
     * versionCode; the reply is read as a raw String rather than a model.
     */
    @POST("androidapi/authorColumn")
    @FormUrlEncoded
    Call<String> getAuthorColumn(@Field("versionCode") int versionCode,
                                @Query("authorid") String authorId);

    @POST("androidapi/novelbasicinfo")
    @FormUrlEncoded
    Call<NovelInfo> getNovelInfo(@Field("versionCode") int versionCode,
                                @Query("novelId") String id);

    /**
     * The path fixes offset 0 and a limit of 32767, so the whole chapter list comes back in one
     * request; novelId is added to the URL along with those fixed parameters.
     */
    @POST("androidapi/chapterList?offset=0&limit=32767")
    @FormUrlEncoded
    Call<Catalog> getChapterList(@Field("versionCode") int versionCode,
                                @Query("novelId") String id);

    /**
     * Unlike most calls, novelId and the chapter number go in the form body, so
     * CookieFormInterceptor GBK-encodes them together with versionCode.
     */
    @POST("androidapi/chapterContent")
    @FormUrlEncoded
    Call<Chapter> getChapterContent(@Field("versionCode") int versionCode,
                                   @Field("novelId") String id,
                                   @Field("chapterId") int index);

    @POST("comment/getLongCommentList")
    @FormUrlEncoded
    Call<Comments> getLongComments(@Field("versionCode") int versionCode, @Query("novelId") String novelId,
                                  @Query("chapterId") int index, @Query("limit") int limit,
                                  @Query("offset") int offset);

    /**
     * The leading slash makes Retrofit resolve this path from the root of the base URL, dropping
     * any path the base URL carries, unlike the relative paths of the other endpoints here.
     */
    @POST("/comment/getReplyList?")
    @FormUrlEncoded
    Call<List<Comment.Reply>> getReplies(@Field("versionCode") int versionCode,
                                        @Query("novelId") String novelId,
                                        @Query("commentId") String commentId,
                                        @Query("limit") int limit, @Query("offset") int offset);

    @POST("androidapi/favoriteclass")
    @FormUrlEncoded
    Call<String> getFavoriteCategories(@Field("versionCode") int versionCode);

    /**
     * sort=0 is fixed in the path, and className travels as a URL query value, so it is not
     * touched by the GBK re-encoding, which applies only to form bodies.
     */
    @POST("androidapi/addFavoriteClassname?sort=0")
    @FormUrlEncoded
    Call<FavoriteCategory> addFavoriteCategory(@Field("versionCode") int versionCode,
                                              @Query("className") String categoryName);

    /**
     * Every argument here is a form field, so all four values are GBK-encoded in the body;
     * Retrofit omits a field whose value is null, so a null categoryId sends no classId.
     */
    @POST("androidapi/incrementFavorite")
    @FormUrlEncoded
    Call<Favorites> getFavorites(@Field("versionCode") int versionCode,
                                @Field("classId") String categoryId,
                                @Field("order") int order,
                                @Field("limit") int limit);

    @POST("androidapi/favoriteStatus")
    @FormUrlEncoded
    Call<String> getFavoriteStatus(@Field("versionCode") int versionCode,
                                  @Query("favData") String novelIds);

    @POST("sms/smsReceived")
    @FormUrlEncoded
    Call<MessageNotifications> getMessages(@Field("versionCode") int versionCode,
                                          @Query("limit") int limit, @Query("offset") int offset,
                                          @Query("type") String type);

    @POST("androidapi/favAuthorList?isAll=1")
    @FormUrlEncoded
    Call<String> getFavoriteAuthorList(@Field("versionCode") int versionCode);

    @POST("androidapi/favoriteAuthorStatus")
    @FormUrlEncoded
    Call<String> getFavoriteAuthorStatus(@Field("versionCode") int versionCode,
                                        @Query("favAuthorData") String authorIds);

    /**
     * The purchase options are fixed in the path, so callers choose only the novel, the chapter
     * string and the sign; the reply is mapped to TempEntities.Code.
     */
    @POST("androidapi/buy?orderType=15&isautoBuy=0&typeBuyModel=1&autosubscribeStatus=0&notUseBackpoint=1")
    @FormUrlEncoded
    @Headers({"Referer: http://android.jjwxc.net?v=206"})
    Call<TempEntities.Code> buyChapters(@Field("versionCode") int versionCode, @Query("novelId") String novelId,
                                       @Query("chapters") String chapterIds, @Field("sign") String sign);

    @POST("androidapi/rechargeRecord")
    @FormUrlEncoded
    Call<String> getRechargeRecords(@Field("versionCode") int versionCode, @Query("limit") int limit,
                                   @Query("offset") int offset);

    /**
     * limit and offset are primitive ints and so are always sent, while a null dateLine is left
     * out of the URL because Retrofit skips null query values.
     */
    @POST("androidapi/consumerRecords")
    @FormUrlEncoded
    Call<String> getConsumerRecords(@Field("versionCode") int versionCode, @Query("limit") int limit,
                                   @Query("offset") int offset, @Query("dateLine") String dateLine);

    @POST("kingTickets/getKingticket")
    @FormUrlEncoded
    Call<KingRankings> getKingRankings(@Field("versionCode") int versionCode,
                                      @Query("novelid") String novelid);

    @POST("comment/getCommentList")
    @FormUrlEncoded
    Call<Comments> getComments(@Field("versionCode") int versionCode, @Query("novelId") String novelId,
                              @Query("chapterId") int index, @Query("authorLike") int authorLike, @Query("limit") int limit,
                              @Query("offset") int offset);

    @POST("androidapi/delFavorite")
    @FormUrlEncoded
    Call<String> deleteFavorite(@Field("versionCode") int versionCode,
                               @Query("novelId") String novelId);

    @POST("androidapi/delfavAuthor")
    @FormUrlEncoded
    Call<String> deleteFavoriteAuthor(@Field("versionCode") int versionCode,
                                     @Query("authorId") String authorId);

    /**
     * This is the only GET in this interface. It has no form body and no versionCode, so
     * CookieFormInterceptor adds only the cookie, and version=2 is fixed in the path.
     */
    @GET("bookstore/getFullPage?version=2")
    Call<String> getFullPage(@Query("channel") String channel);

    @POST("comment/getUserCommentList")
    @FormUrlEncoded
    Call<Comments> getUserComments(@Field("versionCode") int versionCode, @Query("limit") int limit,
                                  @Query("offset") int offset);

    @POST("search/getValueForKey")
    @FormUrlEncoded
    Call<TempEntities.SearchConditions> getSearchConditions(@Field("versionCode") int versionCode);

    /**
     * The key in each annotation, not the Java parameter name, decides what the server receives,
     * and the keys are sent exactly as written. The ten String values are dropped from the URL
     * when null. The five int values (offset, limit, pubdate, isprogress, sortType) can't be null
     * and so are always sent.
     */
    @POST("search/getSearchForKeyWords")
    @FormUrlEncoded
    Call<TempEntities.SearchResult> searchByKeywords(@Field("versionCode") int versionCode,
                                                    @Query("searchkeyWords") String searchKeywords,
                                                    @Query("offset") int offset, @Query("limit") int limit,
                                                    @Query("bq") String novelTagsTypes,
                                                    @Query("collectionTypes") String novelTypes,
                                                    @Query("fw") String color,
                                                    @Query("yc") String wordCountsGreaterThanTenThousands,
                                                    @Query("xx") String wordCountsLessThanTenThousands,
                                                    @Query("sd") String insiderActivity, @Query("lx") String bdsm,
                                                    @Query("fg") String orderStatus, @Query("mainview") String protagonist,
                                                    @Query("fbsj")
                                                    int pubdate,
                                                    @Query("isfinish")
                                                    int isprogress,
                                                    @Query("sortType")
                                                    int sortType);

    @POST("androidapi/addFavorite")
    @FormUrlEncoded
    @Headers({"Referer: http://android.jjwxc.net?v=206"})
    Call<String> addFavorite(@Field("versionCode") int versionCode,
                            @Query("classId") String categoryId,
                            @Field("sign") String sign);

    @POST("androidapi/addfavAuthor")
    @FormUrlEncoded
    @Headers({"Referer: http://android.jjwxc.net?v=206"})
    Call<String> addFavoriteAuthor(@Field("versionCode") int versionCode,
                                  @Field("sign") String sign);

    /**
     * sortMode=DESC is fixed in the path; keyword is a query value, so OkHttp percent-encodes it
     * in the URL instead of it being GBK-encoded like the form fields.
     */
    @POST("androidapi/search?sortMode=DESC")
    @FormUrlEncoded
    Call<TempEntities.SearchResult> searchNovels(@Field("versionCode") int versionCode,
                                                @Query("keyword") String keyword,
                                                @Query("type") int type,
                                                @Query("page") int page,
                                                @Query("searchType")
                                                int searchType);
}
