/*
 * Declares the client side of the shiwen HTTP backend as a Retrofit service interface, where each
 * method maps to one endpoint path and returns an RxJava 1 Observable of a BaseResponse wrapping
 * the typed payload that Gson is asked to build. Most calls are form-encoded POSTs whose fields
 * come straight from a map the caller fills, so the interface fixes only the path, the verb and
 * the result type, never which keys the server expects. Calls fall into groups by path prefix:
 * account and login, collection albums for several content kinds, books and chapters, words,
 * follow-along recordings, clock-in, points mall, invites, payment, devices and file upload.
 * Retrofit builds and sends a request only when an Observable is subscribed, and each new
 * subscription sends a new request. The default methods at the end give existing calls other
 * names, and the static helper gets an instance from the shared ApiClient.
 */
package api.facade;

import rx.Observable;

import okhttp3.MultipartBody;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.google.gson.JsonElement;
import com.tellario.vision.databean.AddressBean;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.ArticleClassmateWorkBean;
import com.tellario.vision.databean.ArticleHomeBean;
import com.tellario.vision.databean.ArticleLearningStatisticsBean;
import com.tellario.vision.databean.ArticleLevelBean;
import com.tellario.vision.databean.ArticleMaterialsBean;
import com.tellario.vision.databean.ArticleNoteListBean;
import com.tellario.vision.databean.ArticleStatisticsBean;
import com.tellario.vision.databean.ArticleTitleBean;
import com.tellario.vision.databean.BookHomeBean;
import com.tellario.vision.databean.ClassmateWorksBean;
import com.tellario.vision.databean.CollectAlbumBean;
import com.tellario.vision.databean.DataBean;
import com.tellario.vision.databean.DayClockInBean;
import com.tellario.vision.databean.FeedBackBean;
import com.tellario.vision.databean.FeedBackStyleBean;
import com.tellario.vision.databean.FriendsMaterialBean;
import com.tellario.vision.databean.HomeBannerBean;
import com.tellario.vision.databean.InviteCommissionBean;
import com.tellario.vision.databean.InviteCommissionListBean;
import com.tellario.vision.databean.InvitePageDataBean;
import com.tellario.vision.databean.InviteUserPointsBean;
import com.tellario.vision.databean.ListenChapterBean;
import com.tellario.vision.databean.ListenPlanImageBean;
import com.tellario.vision.databean.ManagementBean;
import com.tellario.vision.databean.MomentsPosterBean;
import com.tellario.vision.databean.PayBaseBean;
import com.tellario.vision.databean.PointsDetailsBean;
import com.tellario.vision.databean.PointsMallBean;
import com.tellario.vision.databean.PointsMallGoodsBean;
import com.tellario.vision.databean.PointsMallOrderBean;
import com.tellario.vision.databean.ReadFollowBean;
import com.tellario.vision.databean.ShareInviteTaskBean;
import com.tellario.vision.databean.SignPointsBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.databean.UpDataBean;
import com.tellario.vision.databean.UserBean;
import com.tellario.vision.databean.UserLookHistoryBean;
import com.tellario.vision.databean.UserVipBean;
import com.tellario.vision.databean.VersionBean;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.WordBookCollectBean;
import com.tellario.vision.databean.WordBookDetailsBean;
import com.tellario.vision.databean.WordClassifyBean;
import com.tellario.vision.databean.WordsListBean;
import com.tellario.vision.databean.WordsModuleBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Retrofit resolves each path here, none of which has a leading slash, against the base URL the
 * client was built with, so the base URL's own path segments are kept; a base URL whose path does
 * not end in a slash would lose its last segment. Method names are free to differ from the paths,
 * as with resetPassword on resetPwd, so searching by path is the reliable way to find a call.
 */
public interface ShiwenApi {
    
    @FormUrlEncoded
    @POST("shiwen/user/resetPwd")
    Observable<BaseResponse<UserBean>> resetPassword(
            @FieldMap Map<String, Object> params);
    
    /**
     * A plain GET with no input; getShiWenInfo at the bottom of the interface wraps this call.
     */
    @GET("shiwen/admin_set/getSet")
    Observable<BaseResponse<TextBean>> getAdminSet();
    
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<UserBean>> requestUserByUrl(
            @Url String url, @FieldMap Map<String, Object> params);
    
    /**
     * A POST with neither fields nor a body parameter, so Retrofit sends an empty request body and
     * the request carries nothing but its path and whatever the shared client adds.
     */
    @POST("shiwen/vip/chkShiWenVip")
    Observable<BaseResponse<UserVipBean>> checkVip();
    
    /**
     * The login variants on password, mobile and email all return a UserBean, while logout and
     * updateProfile return BaseResponse of Void, so a caller learns their outcome only from the
     * wrapper itself.
     */
    @FormUrlEncoded
    @POST("shiwen/user/login")
    Observable<BaseResponse<UserBean>> login(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/user/logout")
    Observable<BaseResponse<Void>> logout(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/user/mobileLogin")
    Observable<BaseResponse<UserBean>> loginByMobile(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/user/profile")
    Observable<BaseResponse<Void>> updateProfile(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/user/emailLogin")
    Observable<BaseResponse<UserBean>> loginByEmail(@FieldMap Map<String, Object> params);
    
    /**
     * Suggestion styles come back as a plain List, while getSuggestList below wraps FeedBackBean
     * items in a ListPageDataBean, so the two results are read differently.
     */
    @POST("shiwen/user/getSuggestStyle")
    Observable<BaseResponse<List<FeedBackStyleBean>>> getSuggestStyles();
    
    @FormUrlEncoded
    @POST("shiwen/user/suggest")
    Observable<BaseResponse<String>> submitSuggest(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/user/getSuggestList")
    Observable<BaseResponse<ListPageDataBean<FeedBackBean>>> getSuggestList(@FieldMap Map<String, Object> params);
    
    /**
     * GET with no input returning the word-module switches as a list.
     */
    @GET("shiwen/user/getWordsSwitch")
    Observable<BaseResponse<List<WordsModuleBean>>> getWordsSwitch();
    
    /**
     * saveStudyProgressLog, updateSelectLevel and updateStudyTime only report to the server and
     * return no payload; getStudyStatistics reads statistics back as a list under the same user
     * prefix.
     */
    @FormUrlEncoded
    @POST("shiwen/user/saveUserStudyProgressLog")
    Observable<BaseResponse<Void>> saveStudyProgressLog(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/user/updateSelectLevel")
    Observable<BaseResponse<Void>> updateSelectLevel(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/user/updateStudyTime")
    Observable<BaseResponse<Void>> updateStudyTime(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/user/studyStat")
    Observable<BaseResponse<List<ArticleLearningStatisticsBean>>> getStudyStatistics(@FieldMap Map<String, Object> params);
    
    /**
     * Another POST with an empty body; unlike login or resetPassword, the request names no user in
     * its fields.
     */
    @POST("shiwen/user/index")
    Observable<BaseResponse<UserBean>> getUserIndex();
    
    /**
     * sendSms and sendEmsCode use different path prefixes, sms and ems, while checkSms exists only
     * under sms; all three return no payload, so success shows only in the wrapper.
     */
    @FormUrlEncoded
    @POST("shiwen/sms/send")
    Observable<BaseResponse<Void>> sendSms(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/ems/sendEms")
    Observable<BaseResponse<Void>> sendEmsCode(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/sms/check")
    Observable<BaseResponse<Void>> checkSms(@FieldMap Map<String, Object> params);
    
    /**
     * Each collectable kind below, words, notes, textbooks, follow-along, think, materials,
     * chapters and vtt, repeats one album pattern under its own prefix: create an album, list
     * albums as a ListPageDataBean of CollectAlbumBean, collect an item into an album, and cancel.
     * The path names are not uniform, for example createWordsAlbum beside plain createAlbum, so a
     * path cannot be derived from the kind name.
     */
    @FormUrlEncoded
    @POST("shiwen/words_collect/collectWordsToAlbum")
    Observable<BaseResponse<Void>> collectWordsToAlbum(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/words_collect/getWordsAlbumList")
    Observable<BaseResponse<ListPageDataBean<CollectAlbumBean>>> getWordsAlbumList(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/words_collect/createWordsAlbum")
    Observable<BaseResponse<Void>> createWordsAlbum(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/words_collect/editWordsAlbum")
    Observable<BaseResponse<Void>> editWordsAlbum(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/words_collect/delWordsAlbum")
    Observable<BaseResponse<Void>> deleteWordsAlbum(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/words_collect/getAlbumWordsList")
    Observable<BaseResponse<ListPageDataBean<WordBean>>> getAlbumWordsList(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/words_collect/batchCancelCollectWords")
    Observable<BaseResponse<Void>> batchCancelCollectWords(@FieldMap Map<String, Object> params);
    
    /**
     * Notes are the only kind here with an edit call, and their album contents come back as an
     * ArticleNoteListBean instead of a paged list.
     */
    @FormUrlEncoded
    @POST("shiwen/note_collect/createNoteAlbum")
    Observable<BaseResponse<Void>> createNoteAlbum(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/note_collect/getNoteAlbumList")
    Observable<BaseResponse<ListPageDataBean<CollectAlbumBean>>> getNoteAlbumList(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/note_collect/editNote")
    Observable<BaseResponse<Void>> editNote(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/note_collect/batchCancelCollectNote")
    Observable<BaseResponse<Void>> batchCancelCollectNote(@FieldMap Map<String, Object> params);
    
    /**
     * getNotesList near the end of the interface passes its map straight through to this call.
     */
    @FormUrlEncoded
    @POST("shiwen/note_collect/getAlbumNoteList")
    Observable<BaseResponse<ArticleNoteListBean>> getNoteAlbumNotes(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/note_collect/collectNoteToAlbum")
    Observable<BaseResponse<Void>> collectNoteToAlbum(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/textbook_collect/createTextbookAlbum")
    Observable<BaseResponse<Void>> createTextbookAlbum(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/textbook_collect/getTextbookAlbumList")
    Observable<BaseResponse<ListPageDataBean<CollectAlbumBean>>> getTextbookAlbumList(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/textbook_collect/collectTextbookToAlbum")
    Observable<BaseResponse<Void>> collectTextbookToAlbum(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/textbook_collect/batchCancelCollectTextbook")
    Observable<BaseResponse<Void>> batchCancelCollectTextbook(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/follow_along_collect/createFollowAlongAlbum")
    Observable<BaseResponse<Void>> createFollowAlongAlbum(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/follow_along_collect/getFollowAlongAlbumList")
    Observable<BaseResponse<ListPageDataBean<CollectAlbumBean>>> getFollowAlongAlbumList(@FieldMap Map<String, Object> params);
    
    /**
     * addToAlbum near the end of the interface is another name for this call and passes the same
     * map through.
     */
    @FormUrlEncoded
    @POST("shiwen/follow_along_collect/collectFollowAlongToAlbum")
    Observable<BaseResponse<Void>> collectFollowAlongToAlbum(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/follow_along_collect/batchCancelCollectFollowAlong")
    Observable<BaseResponse<Void>> batchCancelCollectFollowAlong(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/chapter_think_collect/createAlbum")
    Observable<BaseResponse<Void>> createThinkAlbum(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/chapter_think_collect/getThinkAlbumList")
    Observable<BaseResponse<ListPageDataBean<CollectAlbumBean>>> getThinkAlbumList(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/chapter_think_collect/collectThinkToAlbum")
    Observable<BaseResponse<Void>> collectThinkToAlbum(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/chapter_think_collect/batchCancelCollectThink")
    Observable<BaseResponse<Void>> batchCancelCollectThink(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/chapter_materials_collect/createAlbum")
    Observable<BaseResponse<Void>> createMaterialsAlbum(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/chapter_materials_collect/getAlbumList")
    Observable<BaseResponse<ListPageDataBean<CollectAlbumBean>>> getMaterialsAlbumList(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/chapter_materials_collect/batchCancelCollectMaterials")
    Observable<BaseResponse<Void>> batchCancelCollectMaterials(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/chapter_materials_collect/collectMaterialsToAlbum")
    Observable<BaseResponse<Void>> collectMaterialsToAlbum(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/chapter_collect/createAlbum")
    Observable<BaseResponse<Void>> createChapterAlbum(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/chapter_collect/getAlbumList")
    Observable<BaseResponse<ListPageDataBean<CollectAlbumBean>>> getChapterAlbumList(@FieldMap Map<String, Object> params);
    
    /**
     * Chapter album contents reuse UserLookHistoryBean, the same item type that getLookLog pages
     * for viewing history.
     */
    @FormUrlEncoded
    @POST("shiwen/chapter_collect/getAlbumChapterList")
    Observable<BaseResponse<ListPageDataBean<UserLookHistoryBean>>> getChapterAlbumChapters(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/chapter_collect/collectChapterToAlbum")
    Observable<BaseResponse<Void>> collectChapterToAlbum(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/chapter_collect/batchCancelCollectChapter")
    Observable<BaseResponse<Void>> batchCancelCollectChapter(@FieldMap Map<String, Object> params);
    
    /**
     * The vtt group is the only one with a single-item cancel call instead of a batch cancel.
     */
    @FormUrlEncoded
    @POST("shiwen/vtt_collect/cancelCollectVtt")
    Observable<BaseResponse<Void>> cancelCollectVtt(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/vtt_collect/createVttAlbum")
    Observable<BaseResponse<Void>> createVttAlbum(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/vtt_collect/getVttAlbumList")
    Observable<BaseResponse<ListPageDataBean<CollectAlbumBean>>> getVttAlbumList(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/vtt_collect/collectVttToAlbum")
    Observable<BaseResponse<Void>> collectVttToAlbum(@FieldMap Map<String, Object> params);
    
    /**
     * Two category lookups with no input, both returning ArticleLevelBean lists from different
     * paths.
     */
    @GET("shiwen/index/getCatChildList")
    Observable<BaseResponse<List<ArticleLevelBean>>> getCatChildList();
    
    @GET("shiwen/index/getTwoCatChildList")
    Observable<BaseResponse<List<ArticleLevelBean>>> getTwoCatChildList();
    
    @FormUrlEncoded
    @POST("shiwen/index/getVersionList")
    Observable<BaseResponse<VersionBean>> getVersionList(@FieldMap Map<String, Object> params);
    
    /**
     * This path returns its list inside a DataBean, while the neighbouring PageList path returns
     * ArticleBean items as a ListPageDataBean page.
     */
    @FormUrlEncoded
    @POST("shiwen/index/getBookChapterList")
    Observable<BaseResponse<DataBean<List<ArticleHomeBean>>>> getBookChapterList(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/index/getBookChapterPageList")
    Observable<BaseResponse<ListPageDataBean<ArticleBean>>> getBookChapterPage(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/index/getTwoBookList")
    Observable<BaseResponse<BookHomeBean>> getTwoBookList(@FieldMap Map<String, Object> params);
    
    @GET("shiwen/index/getTwoDates")
    Observable<BaseResponse<List<DayClockInBean>>> getTwoDates();
    
    @FormUrlEncoded
    @POST("shiwen/index/getBookList")
    Observable<BaseResponse<BookHomeBean>> getBookList(@FieldMap Map<String, Object> params);
    
    @GET("shiwen/index/getWeekDates")
    Observable<BaseResponse<List<DayClockInBean>>> getWeekDates();
    
    /**
     * The path ends in New while the method name drops it; renaming the method leaves the request
     * unchanged, but editing the path string changes which endpoint is hit.
     */
    @FormUrlEncoded
    @POST("shiwen/book_chapter/getBookChapterAllWordsNew")
    Observable<BaseResponse<ListPageDataBean<WordBean>>> getBookChapterAllWords(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/book_chapter/getMaterials")
    Observable<BaseResponse<ArticleMaterialsBean>> getChapterMaterials(@FieldMap Map<String, Object> params);
    
    /**
     * Returns ArticleTitleBean items with no input; getArticleTitles near the end delegates here.
     */
    @GET("shiwen/book_chapter/getDeepSeekTips")
    Observable<BaseResponse<List<ArticleTitleBean>>> getDeepSeekTips();
    
    @FormUrlEncoded
    @POST("shiwen/new_book/getTwoBookChapterList")
    Observable<BaseResponse<ListPageDataBean<ArticleBean>>> getTwoBookChapterList(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_book/getBookChapterDetailNew")
    Observable<BaseResponse<ArticleBean>> getBookChapterDetail(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_book/switchChapterDetail")
    Observable<BaseResponse<ArticleBean>> switchChapterDetail(@FieldMap Map<String, Object> params);
    
    /**
     * The same path is declared twice, as a POST with an empty body here and as a GET on the next
     * method, so the two calls differ only in HTTP verb and return the same list type.
     */
    @POST("shiwen/new_words/getOneCatList")
    Observable<BaseResponse<List<WordClassifyBean>>> getOneCatClassifyList();
    
    @GET("shiwen/new_words/getOneCatList")
    Observable<BaseResponse<List<WordClassifyBean>>> getOneCatClassify();
    
    /**
     * The word categories go down in levels named Two, Three and Four, each its own form POST
     * returning a WordClassifyBean list; getCatWords then returns the words themselves as a
     * WordsListBean.
     */
    @FormUrlEncoded
    @POST("shiwen/new_words/getTwoCatList")
    Observable<BaseResponse<List<WordClassifyBean>>> getTwoCatWordClassList(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_words/getThreeCatList")
    Observable<BaseResponse<List<WordClassifyBean>>> getThreeCatWordClassList(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_words/getFourCatList")
    Observable<BaseResponse<List<WordClassifyBean>>> getFourCatWordList(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_words/getCatWords")
    Observable<BaseResponse<WordsListBean>> getCatWords(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_words/getBookList")
    Observable<BaseResponse<ListPageDataBean<WordClassifyBean>>> getWordBookList(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_words/getBookDetail")
    Observable<BaseResponse<WordBookDetailsBean>> getWordBookDetail(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_words/getTextbookReadWords")
    Observable<BaseResponse<WordBean>> getTextbookReadWords(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_words/getReviewWordsList")
    Observable<BaseResponse<WordsListBean>> getReviewWords(@FieldMap Map<String, Object> params);
    
    /**
     * addWordsStudyLog and deleteWordsStudyLog are counterparts under the same prefix and both
     * return no payload.
     */
    @FormUrlEncoded
    @POST("shiwen/new_words/addWordsStudyLog")
    Observable<BaseResponse<Void>> addWordsStudyLog(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_words/delWordsStudyLog")
    Observable<BaseResponse<Void>> deleteWordsStudyLog(@FieldMap Map<String, Object> params);
    
    /**
     * POST with an empty body whose payload is a list of plain strings, not beans.
     */
    @POST("shiwen/new_words/getDayList")
    Observable<BaseResponse<List<String>>> getWordDayList();
    
    @FormUrlEncoded
    @POST("shiwen/new_words/getWords")
    Observable<BaseResponse<WordBean>> getWords(@FieldMap Map<String, Object> params);
    
    /**
     * The payload type is a single String, so the wrapped value must arrive as a JSON string for
     * Gson to read it.
     */
    @GET("shiwen/new_words/getStudyBookLog")
    Observable<BaseResponse<String>> getStudyBookLog();
    
    /**
     * The path is bookCollect but the result is a list of WordClassifyBean; the paged collected
     * books come from getBookCollectList below.
     */
    @FormUrlEncoded
    @POST("shiwen/new_words/bookCollect")
    Observable<BaseResponse<List<WordClassifyBean>>> getWordBookCollectClasses(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_words/getBookCollectList")
    Observable<BaseResponse<ListPageDataBean<WordBookCollectBean>>> getWordBookCollectList(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_words/searchWords")
    Observable<BaseResponse<ListPageDataBean<WordBean>>> searchWords(@FieldMap Map<String, Object> params);
    
    /**
     * The user's own works come as a ListPageDataBean of ReadFollowBean, while other users' works
     * come from getOtherList in a single ArticleClassmateWorkBean.
     */
    @FormUrlEncoded
    @POST("shiwen/new_follow_along/getMyWorksList")
    Observable<BaseResponse<ListPageDataBean<ReadFollowBean>>> getMyFollowAlongWorks(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_follow_along/getOtherList")
    Observable<BaseResponse<ArticleClassmateWorkBean>> getOtherFollowAlongWorks(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_follow_along/delFollowAlong")
    Observable<BaseResponse<Void>> deleteFollowAlong(@FieldMap Map<String, Object> params);
    
    /**
     * Unlike the other save and add calls in this interface, this one returns a payload, an
     * ArticleLevelBean.
     */
    @FormUrlEncoded
    @POST("shiwen/new_follow_along/saveUserVideoFollowLog")
    Observable<BaseResponse<ArticleLevelBean>> saveVideoFollowLog(@FieldMap Map<String, Object> params);
    
    /**
     * addMp3 and addMp4 send only form fields; files reach the server through uploadFiles, the
     * only multipart call in this interface.
     */
    @FormUrlEncoded
    @POST("shiwen/new_follow_along/addMp3")
    Observable<BaseResponse<Void>> addFollowAlongMp3(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_follow_along/addMp4")
    Observable<BaseResponse<Void>> addFollowAlongMp4(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_follow_along/publicFollow")
    Observable<BaseResponse<Void>> publishFollowAlong(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_follow_along/getFollowAlongRes")
    Observable<BaseResponse<ReadFollowBean>> getFollowAlongResource(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_follow_along/getClassmateWorks")
    Observable<BaseResponse<ClassmateWorksBean>> getClassmateWorks(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/new_follow_along/star")
    Observable<BaseResponse<Void>> starFollowAlong(@FieldMap Map<String, Object> params);
    
    @GET("shiwen/study_plan/getPlanImageList")
    Observable<BaseResponse<List<ListenPlanImageBean>>> getPlanImageList();
    
    /**
     * Here DataBean wraps a single ListenChapterBean rather than a list, unlike
     * getBookChapterList.
     */
    @FormUrlEncoded
    @POST("shiwen/study_plan/getPlanChapterVttList")
    Observable<BaseResponse<DataBean<ListenChapterBean>>> getPlanChapterVttList(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/book/getLookLog")
    Observable<BaseResponse<ListPageDataBean<UserLookHistoryBean>>> getLookLog(@FieldMap Map<String, Object> params);
    
    /**
     * GET with no input returning one UserLookHistoryBean inside a DataBean, while getLookLog
     * above pages the same item type.
     */
    @GET("shiwen/book/getIndexLookLog")
    Observable<BaseResponse<DataBean<UserLookHistoryBean>>> getIndexLookLog();
    
    /**
     * Deletion takes its selection from the form map and returns no payload, so the caller
     * refreshes its own list afterwards if it shows one.
     */
    @FormUrlEncoded
    @POST("shiwen/book/delHistories")
    Observable<BaseResponse<Void>> deleteBookHistories(@FieldMap Map<String, Object> params);
    
    /**
     * admin_set has two paths, getSet for getAdminSet and getText here, with different result
     * types.
     */
    @GET("shiwen/admin_set/getText")
    Observable<BaseResponse<DataBean<TextBean>>> getAdminText();
    
    /**
     * The general and the words banner use separate paths but share the HomeBannerBean result
     * type.
     */
    @FormUrlEncoded
    @POST("shiwen/banner/getActiveBanner")
    Observable<BaseResponse<HomeBannerBean>> getActiveBanner(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/banner/getWordsActiveBanner")
    Observable<BaseResponse<HomeBannerBean>> getWordsActiveBanner(@FieldMap Map<String, Object> params);
    
    /**
     * Statistics are read with a form map, while addRecord only writes and returns no payload.
     */
    @FormUrlEncoded
    @POST("shiwen/clock/statistics")
    Observable<BaseResponse<ArticleStatisticsBean>> getClockStatistics(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/clock/addRecord")
    Observable<BaseResponse<Void>> addClockRecord(@FieldMap Map<String, Object> params);
    
    /**
     * Tasks come as a plain list with no input; completeShareTask reports one back through its
     * form map.
     */
    @GET("shiwen/share_task/getTaskList")
    Observable<BaseResponse<List<ShareInviteTaskBean>>> getShareTaskList();
    
    @FormUrlEncoded
    @POST("shiwen/share_task/completeTask")
    Observable<BaseResponse<Void>> completeShareTask(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/material/index")
    Observable<BaseResponse<ListPageDataBean<FriendsMaterialBean>>> listFriendsMaterials(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/friends_poster/index")
    Observable<BaseResponse<ListPageDataBean<MomentsPosterBean>>> listFriendsPosters(@FieldMap Map<String, Object> params);
    
    /**
     * Code exchange returns no payload, so the caller sees only the wrapper's result.
     */
    @FormUrlEncoded
    @POST("shiwen/code/exchange")
    Observable<BaseResponse<Void>> exchangeCode(@FieldMap Map<String, Object> params);
    
    /**
     * The address index returns a plain List rather than a page, detail returns one AddressBean,
     * and edit and add return no payload.
     */
    @FormUrlEncoded
    @POST("shiwen/address/index")
    Observable<BaseResponse<List<AddressBean>>> listAddresses(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/address/detail")
    Observable<BaseResponse<AddressBean>> getAddressDetail(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/address/edit")
    Observable<BaseResponse<Void>> editAddress(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/address/add")
    Observable<BaseResponse<Void>> addAddress(@FieldMap Map<String, Object> params);
    
    /**
     * The points mall index, goods detail and order list each return their own bean type, while
     * exchange and confirmReceive return no payload.
     */
    @FormUrlEncoded
    @POST("shiwen/points/index")
    Observable<BaseResponse<PointsMallBean>> getPointsIndex(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/points/detail")
    Observable<BaseResponse<PointsMallGoodsBean>> getPointsGoodsDetail(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/points/exchange")
    Observable<BaseResponse<Void>> exchangePoints(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/points/getOrderList")
    Observable<BaseResponse<ListPageDataBean<PointsMallOrderBean>>> getPointsOrderList(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/points/confirmReceive")
    Observable<BaseResponse<Void>> confirmPointsReceive(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/points/pointsLog")
    Observable<BaseResponse<PointsDetailsBean>> getPointsLog(@FieldMap Map<String, Object> params);
    
    /**
     * doSign is a GET with no input, so only the path is sent; each subscription to its Observable
     * sends another sign request.
     */
    @GET("shiwen/sign/calendar")
    Observable<BaseResponse<SignPointsBean>> getSignCalendar();
    
    @GET("shiwen/sign/doSign")
    Observable<BaseResponse<Void>> doSign();
    
    /**
     * Payment data is left as a raw Gson JsonElement inside PayBaseBean, so its shape is decided
     * by the caller reading it, not by this interface.
     */
    @FormUrlEncoded
    @POST("shiwen/goods/pay")
    Observable<BaseResponse<PayBaseBean<JsonElement>>> payGoods(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/live/pay")
    Observable<BaseResponse<PayBaseBean<JsonElement>>> payLive(@FieldMap Map<String, Object> params);
    
    /**
     * The invite list is paged, while index, inviteView and getInviteUserPointsList are GETs with
     * no input.
     */
    @FormUrlEncoded
    @POST("shiwen/invite/list")
    Observable<BaseResponse<ListPageDataBean<InviteCommissionListBean>>> listInvites(@FieldMap Map<String, Object> params);
    
    @GET("shiwen/invite/index")
    Observable<BaseResponse<InviteCommissionBean>> getInviteIndex();
    
    @GET("shiwen/invite/inviteView")
    Observable<BaseResponse<InvitePageDataBean>> getInviteView();
    
    @GET("shiwen/invite/getInviteUserPointsList")
    Observable<BaseResponse<InviteUserPointsBean>> getInviteUserPoints();
    
    @FormUrlEncoded
    @POST("shiwen/invite/receiveInviteUserPoints")
    Observable<BaseResponse<Void>> receiveInviteUserPoints(@FieldMap Map<String, Object> params);
    
    /**
     * Device listing and exit both take a form map; exit returns no payload.
     */
    @FormUrlEncoded
    @POST("shiwen/equipment/getList")
    Observable<BaseResponse<List<ManagementBean>>> getEquipmentList(@FieldMap Map<String, Object> params);
    
    @FormUrlEncoded
    @POST("shiwen/equipment/exit")
    Observable<BaseResponse<Void>> exitEquipment(@FieldMap Map<String, Object> params);

    @Multipart
    @POST("shiwen/common/upload")
    Observable<BaseResponse<UpDataBean>> uploadFiles(@Part List<MultipartBody.Part> list);

    /** Callers' name for collectFollowAlongToAlbum (album_id, follow_along_id). */
    default Observable<BaseResponse<Void>> addToAlbum(Map<String, Object> params) {
        // Passes the map through unchanged and returns the same Observable, so errors and
        // threading are exactly those of collectFollowAlongToAlbum.
        return collectFollowAlongToAlbum(params);
    }

    /** Callers' name for getDeepSeekTips: the analysis prompt titles. */
    default Observable<BaseResponse<List<ArticleTitleBean>>> getArticleTitles() {
        // Adds nothing to the delegated call; the Observable is returned unsubscribed.
        return getDeepSeekTips();
    }

    /** Callers' name for getNoteAlbumNotes (album_id, page, search). */
    default Observable<BaseResponse<ArticleNoteListBean>> getNotesList(Map<String, Object> params) {
        // Passes the map through unchanged, so the result is exactly that of getNoteAlbumNotes.
        return getNoteAlbumNotes(params);
    }

    /** The app settings (getAdminSet) from the shared client, for the Words page banner. */
    static Observable<BaseResponse<TextBean>> getShiWenInfo() {
        // Goes through the shared client on each call and casts the service it returns, which
        // fails with a ClassCastException if that service is not a ShiwenApi. The Observable is
        // not subscribed here, so no request is sent until the caller subscribes.
        return ((ShiwenApi) app.network.ApiClient.getInstance().createService()).getAdminSet();
    }
}
