package api;

import api.facade.ContentApi;
import api.facade.ShiwenApi;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.databean.AddressBean;
import com.tellario.vision.databean.ArticleHomeBean;
import com.tellario.vision.databean.ArticleLearningStatisticsBean;
import com.tellario.vision.databean.ArticleLevelBean;
import com.tellario.vision.databean.ArticleMaterialsBean;
import com.tellario.vision.databean.BookHomeBean;
import com.tellario.vision.databean.ClassmateWorksBean;
import com.tellario.vision.databean.DataBean;
import com.tellario.vision.databean.DayClockInBean;
import com.tellario.vision.databean.FeedBackBean;
import com.tellario.vision.databean.FriendsMaterialBean;
import com.tellario.vision.databean.HomeBannerBean;
import com.tellario.vision.databean.InviteCommissionBean;
import com.tellario.vision.databean.InviteCommissionListBean;
import com.tellario.vision.databean.ManagementBean;
import com.tellario.vision.databean.MomentsPosterBean;
import com.tellario.vision.databean.PointsDetailsBean;
import com.tellario.vision.databean.PointsMallBean;
import com.tellario.vision.databean.PointsMallGoodsBean;
import com.tellario.vision.databean.PointsMallOrderBean;
import com.tellario.vision.databean.ReadFollowBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.databean.UserBean;
import com.tellario.vision.databean.UserLookHistoryBean;
import com.tellario.vision.databean.VersionBean;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.WordClassifyBean;
import com.tellario.vision.databean.WordsListBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The backend service as the screens call it. It holds every ShiwenApi endpoint (inherited) and,
 * under the names the callers use, the same endpoints again where a caller names one differently.
 * Every path is relative (no leading slash), so it is resolved against the base URL, which ends
 * with "/". Each method returns a cold rx.Observable: the request is sent on subscription.
 *
 * <p>The other names of this type in the sources (app.api.ApiService, UserApi, ServiceApi, ReadApi,
 * WordsApi, WordApi, WordService) extend it, and api.facade.ApiService, which ApiClient makes
 * proxies of, extends all of them and ArticleApi, so one service object serves every name.
 * ArticleApi is its own interface, since two of its method names stand for other endpoints here.
 */
public interface ApiService extends ShiwenApi, ContentApi {

    // ---- user / login ----

    /** Same as ShiwenApi.resetPassword: mobile, code, new_password, re_new_password. */
    @FormUrlEncoded
    @POST("shiwen/user/resetPwd")
    Observable<BaseResponse<UserBean>> alterPassword(@FieldMap Map<String, Object> params);

    /** mobile, event: sends an SMS code (shiwen/sms/send). */
    @FormUrlEncoded
    @POST("shiwen/sms/send")
    Observable<BaseResponse<Void>> sendSmsCode(@FieldMap Map<String, Object> params);

    /**
     * mobile, event, captcha: the backend checks the SMS code sent to the new number
     * (shiwen/sms/check, the only endpoint that takes these three).
     */
    @FormUrlEncoded
    @POST("shiwen/sms/check")
    Observable<BaseResponse<Void>> changeMobile(@FieldMap Map<String, Object> params);

    /** Same as ShiwenApi.getUserIndex. */
    @POST("shiwen/user/index")
    Observable<BaseResponse<UserBean>> getUserInfo();

    /** Profile fields (avatar, background_image, nickname, bio, gender, ...). */
    @FormUrlEncoded
    @POST("shiwen/user/profile")
    Observable<BaseResponse<Void>> updateUserInfo(@FieldMap Map<String, Object> params);

    /** video_cat_two_id, video_cat_two_name. */
    @FormUrlEncoded
    @POST("shiwen/user/updateSelectLevel")
    Observable<BaseResponse<Void>> updateUserLevel(@FieldMap Map<String, Object> params);

    /** style: the study statistics of the user. */
    @FormUrlEncoded
    @POST("shiwen/user/studyStat")
    Observable<BaseResponse<List<ArticleLearningStatisticsBean>>> getArticleLearningStatistics(@FieldMap Map<String, Object> params);

    /** page. */
    @FormUrlEncoded
    @POST("shiwen/user/getSuggestList")
    Observable<BaseResponse<ListPageDataBean<FeedBackBean>>> feedBackMessageList(@FieldMap Map<String, Object> params);

    /** user_id: the devices logged in to the account. */
    @FormUrlEncoded
    @POST("shiwen/equipment/getList")
    Observable<BaseResponse<List<ManagementBean>>> equipmentManagementList(@FieldMap Map<String, Object> params);

    // ---- app settings, versions, banners ----

    /** The text settings (legal pages, titles). */
    @GET("shiwen/admin_set/getText")
    Observable<BaseResponse<DataBean<TextBean>>> fetchAds();

    /** style. */
    @FormUrlEncoded
    @POST("shiwen/index/getVersionList")
    Observable<BaseResponse<VersionBean>> getVersion(@FieldMap Map<String, Object> params);

    /** style. */
    @FormUrlEncoded
    @POST("shiwen/index/getVersionList")
    Observable<BaseResponse<VersionBean>> checkVersion(@FieldMap Map<String, Object> params);

    /** style. */
    @FormUrlEncoded
    @POST("shiwen/banner/getActiveBanner")
    Observable<BaseResponse<HomeBannerBean>> getHomeBanner(@FieldMap Map<String, Object> params);

    // ---- home / books / chapters ----

    /** The level list (second-level categories). */
    @GET("shiwen/index/getTwoCatChildList")
    Observable<BaseResponse<List<ArticleLevelBean>>> getArticleLevels();

    /** video_cat_two_id. */
    @FormUrlEncoded
    @POST("shiwen/index/getBookChapterList")
    Observable<BaseResponse<DataBean<List<ArticleHomeBean>>>> getArticleHome(@FieldMap Map<String, Object> params);

    /** video_cat_two_id, day. */
    @FormUrlEncoded
    @POST("shiwen/index/getBookList")
    Observable<BaseResponse<BookHomeBean>> getBookHome(@FieldMap Map<String, Object> params);

    /** The clock-in days of the current week. */
    @GET("shiwen/index/getWeekDates")
    Observable<BaseResponse<List<DayClockInBean>>> getDayClockIn();

    /** book_chapter_id: the chapter's handouts and materials. */
    @FormUrlEncoded
    @POST("shiwen/book_chapter/getMaterials")
    Observable<BaseResponse<ArticleMaterialsBean>> materials(@FieldMap Map<String, Object> params);

    /** The last watched chapter. */
    @GET("shiwen/book/getIndexLookLog")
    Observable<BaseResponse<DataBean<UserLookHistoryBean>>> getWatchHistory();

    /** page, day: the play history. */
    @FormUrlEncoded
    @POST("shiwen/book/getLookLog")
    Observable<BaseResponse<ListPageDataBean<UserLookHistoryBean>>> getUserLookHistory(@FieldMap Map<String, Object> params);

    // ---- favourites ----

    @FormUrlEncoded
    @POST("shiwen/chapter_collect/batchCancelCollectChapter")
    Observable<BaseResponse<Void>> cancelCollectChapter(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("shiwen/chapter_materials_collect/batchCancelCollectMaterials")
    Observable<BaseResponse<Void>> cancelCollectMaterials(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("shiwen/chapter_materials_collect/collectMaterialsToAlbum")
    Observable<BaseResponse<Void>> collectMaterials(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("shiwen/textbook_collect/batchCancelCollectTextbook")
    Observable<BaseResponse<Void>> cancelCollectTextbook(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("shiwen/textbook_collect/collectTextbookToAlbum")
    Observable<BaseResponse<Void>> collectTextbook(@FieldMap Map<String, Object> params);

    /** The cancel branch of the think requests (type 1), beside collectThinkToAlbum. */
    @FormUrlEncoded
    @POST("shiwen/chapter_think_collect/batchCancelCollectThink")
    Observable<BaseResponse<Void>> saveThinkNote(@FieldMap Map<String, Object> params);

    /** book_id, book_chapter_id, content, vtt_id, vtt_body, album_id. */
    @FormUrlEncoded
    @POST("shiwen/note_collect/collectNoteToAlbum")
    Observable<BaseResponse<Void>> saveNote(@FieldMap Map<String, Object> params);

    /** note_id, album_id, vtt_body, content. */
    @FormUrlEncoded
    @POST("shiwen/note_collect/editNote")
    Observable<BaseResponse<Void>> updateNote(@FieldMap Map<String, Object> params);

    // ---- follow-along (read aloud) ----

    /** book_id, radio_url, vtt_id, book_chapter_id, start/end_second, scores, texts. */
    @FormUrlEncoded
    @POST("shiwen/new_follow_along/saveUserVideoFollowLog")
    Observable<BaseResponse<ArticleLevelBean>> saveFollowReadRecord(@FieldMap Map<String, Object> params);

    /** book_chapter_id, ids: makes the audio work. */
    @FormUrlEncoded
    @POST("shiwen/new_follow_along/addMp3")
    Observable<BaseResponse<Void>> submitFollowRead(@FieldMap Map<String, Object> params);

    /** book_chapter_id, ids: makes the video work. */
    @FormUrlEncoded
    @POST("shiwen/new_follow_along/addMp4")
    Observable<BaseResponse<Void>> submitVideoFollowRead(@FieldMap Map<String, Object> params);

    /** status, page, page_size, style: my works. */
    @FormUrlEncoded
    @POST("shiwen/new_follow_along/getMyWorksList")
    Observable<BaseResponse<ListPageDataBean<ReadFollowBean>>> getDrameTroList(@FieldMap Map<String, Object> params);

    /** follow_along_id. */
    @FormUrlEncoded
    @POST("shiwen/new_follow_along/getFollowAlongRes")
    Observable<BaseResponse<ReadFollowBean>> getReadFollow(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("shiwen/new_follow_along/getClassmateWorks")
    Observable<BaseResponse<ClassmateWorksBean>> classmateWorks(@FieldMap Map<String, Object> params);

    /** follow_along_id: likes a classmate's work. */
    @FormUrlEncoded
    @POST("shiwen/new_follow_along/star")
    Observable<BaseResponse<Void>> classmateWorkAction(@FieldMap Map<String, Object> params);

    // ---- words ----

    /** page, album_id, new_words_id: one word. */
    @FormUrlEncoded
    @POST("shiwen/new_words/getWords")
    Observable<BaseResponse<WordBean>> words(@FieldMap Map<String, Object> params);

    /** The first-level word categories. */
    @GET("shiwen/new_words/getOneCatList")
    Observable<BaseResponse<List<WordClassifyBean>>> getWordClassifyList();

    /** three_cat_id: the units of a book. */
    @FormUrlEncoded
    @POST("shiwen/new_words/getFourCatList")
    Observable<BaseResponse<List<WordClassifyBean>>> getWordClassifyList(@FieldMap Map<String, Object> params);

    /** three_cat_id, book_name: collects a book, or uncollects it when collected. */
    @FormUrlEncoded
    @POST("shiwen/new_words/bookCollect")
    Observable<BaseResponse<List<WordClassifyBean>>> getWordClassifyBook(@FieldMap Map<String, Object> params);

    /** three_cat_id, four_cat_id, study_log_status, sort. */
    @FormUrlEncoded
    @POST("shiwen/new_words/getCatWords")
    Observable<BaseResponse<WordsListBean>> getWordList(@FieldMap Map<String, Object> params);

    // ---- share, invite, points, addresses ----

    @GET("shiwen/invite/index")
    Observable<BaseResponse<InviteCommissionBean>> getInviteCommission();

    /** page, level: the invited users. */
    @FormUrlEncoded
    @POST("shiwen/invite/list")
    Observable<BaseResponse<ListPageDataBean<InviteCommissionListBean>>> getInviteUserPoints(@FieldMap Map<String, Object> params);

    /** id. */
    @FormUrlEncoded
    @POST("shiwen/invite/receiveInviteUserPoints")
    Observable<BaseResponse<Void>> receiveInviteReward(@FieldMap Map<String, Object> params);

    /** type. */
    @FormUrlEncoded
    @POST("shiwen/friends_poster/index")
    Observable<BaseResponse<ListPageDataBean<MomentsPosterBean>>> getMomentsPosters(@FieldMap Map<String, Object> params);

    /** page, type. */
    @FormUrlEncoded
    @POST("shiwen/material/index")
    Observable<BaseResponse<ListPageDataBean<FriendsMaterialBean>>> getFriendsMaterials(@FieldMap Map<String, Object> params);

    @GET("shiwen/sign/doSign")
    Observable<BaseResponse<Void>> signIn();

    /** page. */
    @FormUrlEncoded
    @POST("shiwen/points/index")
    Observable<BaseResponse<PointsMallBean>> getPointsMall(@FieldMap Map<String, Object> params);

    /** id. */
    @FormUrlEncoded
    @POST("shiwen/points/detail")
    Observable<BaseResponse<PointsMallGoodsBean>> pointsMallGoodsDetail(@FieldMap Map<String, Object> params);

    /** goods_id, num, address_id. */
    @FormUrlEncoded
    @POST("shiwen/points/exchange")
    Observable<BaseResponse<Void>> exchangeGoods(@FieldMap Map<String, Object> params);

    /** page. */
    @FormUrlEncoded
    @POST("shiwen/points/getOrderList")
    Observable<BaseResponse<ListPageDataBean<PointsMallOrderBean>>> getPointsMallOrders(@FieldMap Map<String, Object> params);

    /** id. */
    @FormUrlEncoded
    @POST("shiwen/points/confirmReceive")
    Observable<BaseResponse<Void>> confirmReceipt(@FieldMap Map<String, Object> params);

    /** page. */
    @FormUrlEncoded
    @POST("shiwen/points/pointsLog")
    Observable<BaseResponse<PointsDetailsBean>> pointsDetails(@FieldMap Map<String, Object> params);

    /** page. */
    @FormUrlEncoded
    @POST("shiwen/address/index")
    Observable<BaseResponse<List<AddressBean>>> getAddressList(@FieldMap Map<String, Object> params);

    /** page. */
    @FormUrlEncoded
    @POST("shiwen/address/index")
    Observable<BaseResponse<List<AddressBean>>> addressList(@FieldMap Map<String, Object> params);
}
