/*
 * Adapts the one service proxy of ApiClient to every service name the app uses by forwarding each
 * call unchanged to a single delegate. create() builds the delegate from
 * ApiClient.getInstance().createService(), and b_2.h and its other names call create(), so every
 * presenter's service comes from that one source. Each method passes its arguments straight
 * through and returns the delegate's Observable without subscribing, so no request goes out until
 * a caller subscribes. Several forwards share a result type or an endpoint with another name, and
 * two names are overloaded on Map versus HashMap, where the argument's declared type picks the
 * method.
 */
package api;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.MultipartBody;

import api.facade.ApiFacade;
import app.network.ApiClient;
import rx.Observable;

/**
 * The service object that the service locators (b_2.h and its other names) hand out. It is an
 * ApiFacade, since some callers cast it to that name of the service, and it implements every
 * name of the service interface (api.facade.ApiService). Each method goes to the service proxy of
 * the shared ApiClient (ApiClient.createService()), so the request is the one declared on the
 * interface method of that name and parameters.
 */
public class ServiceClient extends ApiFacade implements api.facade.ApiService {
    /**
     * The only state. Every method forwards to this object with its arguments unchanged and
     * returns its Observable as is, so any scheduling, error handling or retry a caller needs must
     * be applied to the returned Observable.
     */
    public final api.facade.ApiService service;

    /**
     * Accepts any implementation of the service interface. create() passes the ApiClient proxy,
     * and since the class adds nothing around the calls, a ServiceClient over another
     * implementation behaves exactly like that implementation.
     */
    public ServiceClient(api.facade.ApiService service) {
        this.service = service;
    }

    /** A client over the shared ApiClient's service proxy. */
    public static ServiceClient create() {
        // Each call builds a new ServiceClient. The cast succeeds only if createService() returns
        // an object implementing api.facade.ApiService, otherwise a ClassCastException is thrown
        // here. b_2.h ignores its owner and calls this method.
        return new ServiceClient((api.facade.ApiService) ApiClient.getInstance().createService());
    }

    /**
     * alterPassword further down is declared as a form POST to shiwen/user/resetPwd and returns
     * the same UserBean response type as this call.
     */
    @Override
    public Observable<BaseResponse<UserBean>> resetPassword(Map<String, Object> params) {
        return service.resetPassword(params);
    }

    /**
     * Yields a bare TextBean, whereas getAdminText and fetchAds wrap the TextBean in a DataBean,
     * so their results are unwrapped differently.
     */
    @Override
    public Observable<BaseResponse<TextBean>> getAdminSet() {
        return service.getAdminSet();
    }

    /**
     * The only forward taking a url besides the form map. Both are passed through untouched, so
     * the delegate's declaration alone decides how the url is combined with the base URL.
     */
    @Override
    public Observable<BaseResponse<UserBean>> requestUserByUrl(String url, Map<String, Object> params) {
        return service.requestUserByUrl(url, params);
    }

    /**
     * Parameterless. Its UserVipBean result is a separate type from the UserBean the login calls
     * return.
     */
    @Override
    public Observable<BaseResponse<UserVipBean>> checkVip() {
        return service.checkVip();
    }

    /**
     * login, loginByMobile and loginByEmail all return a UserBean response. logout and
     * updateProfile return BaseResponse<Void>, so they carry no data object.
     */
    @Override
    public Observable<BaseResponse<UserBean>> login(Map<String, Object> params) {
        return service.login(params);
    }

    @Override
    public Observable<BaseResponse<Void>> logout(Map<String, Object> params) {
        return service.logout(params);
    }

    @Override
    public Observable<BaseResponse<UserBean>> loginByMobile(Map<String, Object> params) {
        return service.loginByMobile(params);
    }

    @Override
    public Observable<BaseResponse<Void>> updateProfile(Map<String, Object> params) {
        return service.updateProfile(params);
    }

    @Override
    public Observable<BaseResponse<UserBean>> loginByEmail(Map<String, Object> params) {
        return service.loginByEmail(params);
    }

    @Override
    public Observable<BaseResponse<List<FeedBackStyleBean>>> getSuggestStyles() {
        return service.getSuggestStyles();
    }

    /**
     * One of only two forwards whose payload is a plain String; getStudyBookLog is the other.
     */
    @Override
    public Observable<BaseResponse<String>> submitSuggest(Map<String, Object> params) {
        return service.submitSuggest(params);
    }

    /**
     * Same paged FeedBackBean type as feedBackMessageList, which is declared as a form POST to
     * shiwen/user/getSuggestList with a page field.
     */
    @Override
    public Observable<BaseResponse<ListPageDataBean<FeedBackBean>>> getSuggestList(Map<String, Object> params) {
        return service.getSuggestList(params);
    }

    @Override
    public Observable<BaseResponse<List<WordsModuleBean>>> getWordsSwitch() {
        return service.getWordsSwitch();
    }

    @Override
    public Observable<BaseResponse<Void>> saveStudyProgressLog(Map<String, Object> params) {
        return service.saveStudyProgressLog(params);
    }

    /**
     * No data comes back. updateUserLevel below posts video_cat_two_id and video_cat_two_name to
     * shiwen/user/updateSelectLevel with the same Void result.
     */
    @Override
    public Observable<BaseResponse<Void>> updateSelectLevel(Map<String, Object> params) {
        return service.updateSelectLevel(params);
    }

    @Override
    public Observable<BaseResponse<Void>> updateStudyTime(Map<String, Object> params) {
        return service.updateStudyTime(params);
    }

    /**
     * Same List<ArticleLearningStatisticsBean> result as getArticleLearningStatistics, which posts
     * a style field to shiwen/user/studyStat.
     */
    @Override
    public Observable<BaseResponse<List<ArticleLearningStatisticsBean>>> getStudyStatistics(Map<String, Object> params) {
        return service.getStudyStatistics(params);
    }

    @Override
    public Observable<BaseResponse<UserBean>> getUserIndex() {
        return service.getUserIndex();
    }

    /**
     * sendSmsCode below (shiwen/sms/send, with mobile and event) and changeMobile
     * (shiwen/sms/check, with mobile, event and captcha) share the Void result of sendSms,
     * sendEmsCode and checkSms.
     */
    @Override
    public Observable<BaseResponse<Void>> sendSms(Map<String, Object> params) {
        return service.sendSms(params);
    }

    @Override
    public Observable<BaseResponse<Void>> sendEmsCode(Map<String, Object> params) {
        return service.sendEmsCode(params);
    }

    @Override
    public Observable<BaseResponse<Void>> checkSms(Map<String, Object> params) {
        return service.checkSms(params);
    }

    /**
     * From here to collectVttToAlbum the forwards come in sets per kind: words, note, textbook,
     * follow-along, think, materials, chapter and vtt. A set can create, edit or delete an album,
     * list albums as a paged ListPageDataBean of CollectAlbumBean, and collect into or
     * batch-cancel from an album. Not every kind has every call, and only the list and contents
     * calls return data.
     */
    @Override
    public Observable<BaseResponse<Void>> collectWordsToAlbum(Map<String, Object> params) {
        return service.collectWordsToAlbum(params);
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<CollectAlbumBean>>> getWordsAlbumList(Map<String, Object> params) {
        return service.getWordsAlbumList(params);
    }

    @Override
    public Observable<BaseResponse<Void>> createWordsAlbum(Map<String, Object> params) {
        return service.createWordsAlbum(params);
    }

    @Override
    public Observable<BaseResponse<Void>> editWordsAlbum(Map<String, Object> params) {
        return service.editWordsAlbum(params);
    }

    @Override
    public Observable<BaseResponse<Void>> deleteWordsAlbum(Map<String, Object> params) {
        return service.deleteWordsAlbum(params);
    }

    /**
     * A words album's contents come back paged as WordBean, unlike the album lists, which page
     * CollectAlbumBean.
     */
    @Override
    public Observable<BaseResponse<ListPageDataBean<WordBean>>> getAlbumWordsList(Map<String, Object> params) {
        return service.getAlbumWordsList(params);
    }

    @Override
    public Observable<BaseResponse<Void>> batchCancelCollectWords(Map<String, Object> params) {
        return service.batchCancelCollectWords(params);
    }

    @Override
    public Observable<BaseResponse<Void>> createNoteAlbum(Map<String, Object> params) {
        return service.createNoteAlbum(params);
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<CollectAlbumBean>>> getNoteAlbumList(Map<String, Object> params) {
        return service.getNoteAlbumList(params);
    }

    @Override
    public Observable<BaseResponse<Void>> editNote(Map<String, Object> params) {
        return service.editNote(params);
    }

    @Override
    public Observable<BaseResponse<Void>> batchCancelCollectNote(Map<String, Object> params) {
        return service.batchCancelCollectNote(params);
    }

    /**
     * The only album-contents call whose result is an ArticleNoteListBean and not a
     * ListPageDataBean.
     */
    @Override
    public Observable<BaseResponse<ArticleNoteListBean>> getNoteAlbumNotes(Map<String, Object> params) {
        return service.getNoteAlbumNotes(params);
    }

    @Override
    public Observable<BaseResponse<Void>> collectNoteToAlbum(Map<String, Object> params) {
        return service.collectNoteToAlbum(params);
    }

    @Override
    public Observable<BaseResponse<Void>> createTextbookAlbum(Map<String, Object> params) {
        return service.createTextbookAlbum(params);
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<CollectAlbumBean>>> getTextbookAlbumList(Map<String, Object> params) {
        return service.getTextbookAlbumList(params);
    }

    /**
     * collectTextbook(Map) and cancelCollectTextbook below are declared on
     * shiwen/textbook_collect/collectTextbookToAlbum and
     * shiwen/textbook_collect/batchCancelCollectTextbook, both with a Void result.
     */
    @Override
    public Observable<BaseResponse<Void>> collectTextbookToAlbum(Map<String, Object> params) {
        return service.collectTextbookToAlbum(params);
    }

    @Override
    public Observable<BaseResponse<Void>> batchCancelCollectTextbook(Map<String, Object> params) {
        return service.batchCancelCollectTextbook(params);
    }

    @Override
    public Observable<BaseResponse<Void>> createFollowAlongAlbum(Map<String, Object> params) {
        return service.createFollowAlongAlbum(params);
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<CollectAlbumBean>>> getFollowAlongAlbumList(Map<String, Object> params) {
        return service.getFollowAlongAlbumList(params);
    }

    @Override
    public Observable<BaseResponse<Void>> collectFollowAlongToAlbum(Map<String, Object> params) {
        return service.collectFollowAlongToAlbum(params);
    }

    @Override
    public Observable<BaseResponse<Void>> batchCancelCollectFollowAlong(Map<String, Object> params) {
        return service.batchCancelCollectFollowAlong(params);
    }

    @Override
    public Observable<BaseResponse<Void>> createThinkAlbum(Map<String, Object> params) {
        return service.createThinkAlbum(params);
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<CollectAlbumBean>>> getThinkAlbumList(Map<String, Object> params) {
        return service.getThinkAlbumList(params);
    }

    @Override
    public Observable<BaseResponse<Void>> collectThinkToAlbum(Map<String, Object> params) {
        return service.collectThinkToAlbum(params);
    }

    /**
     * saveThinkNote below is declared as a form POST to
     * shiwen/chapter_think_collect/batchCancelCollectThink, with the same Void result as this
     * call.
     */
    @Override
    public Observable<BaseResponse<Void>> batchCancelCollectThink(Map<String, Object> params) {
        return service.batchCancelCollectThink(params);
    }

    @Override
    public Observable<BaseResponse<Void>> createMaterialsAlbum(Map<String, Object> params) {
        return service.createMaterialsAlbum(params);
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<CollectAlbumBean>>> getMaterialsAlbumList(Map<String, Object> params) {
        return service.getMaterialsAlbumList(params);
    }

    @Override
    public Observable<BaseResponse<Void>> batchCancelCollectMaterials(Map<String, Object> params) {
        return service.batchCancelCollectMaterials(params);
    }

    /**
     * collectMaterials and cancelCollectMaterials below are declared on
     * shiwen/chapter_materials_collect/collectMaterialsToAlbum and
     * shiwen/chapter_materials_collect/batchCancelCollectMaterials.
     */
    @Override
    public Observable<BaseResponse<Void>> collectMaterialsToAlbum(Map<String, Object> params) {
        return service.collectMaterialsToAlbum(params);
    }

    @Override
    public Observable<BaseResponse<Void>> createChapterAlbum(Map<String, Object> params) {
        return service.createChapterAlbum(params);
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<CollectAlbumBean>>> getChapterAlbumList(Map<String, Object> params) {
        return service.getChapterAlbumList(params);
    }

    /**
     * Chapters of a chapter album come back as paged UserLookHistoryBean, the same item type as
     * getLookLog and getUserLookHistory.
     */
    @Override
    public Observable<BaseResponse<ListPageDataBean<UserLookHistoryBean>>> getChapterAlbumChapters(Map<String, Object> params) {
        return service.getChapterAlbumChapters(params);
    }

    @Override
    public Observable<BaseResponse<Void>> collectChapterToAlbum(Map<String, Object> params) {
        return service.collectChapterToAlbum(params);
    }

    /**
     * cancelCollectChapter below posts to shiwen/chapter_collect/batchCancelCollectChapter with
     * the same Void result.
     */
    @Override
    public Observable<BaseResponse<Void>> batchCancelCollectChapter(Map<String, Object> params) {
        return service.batchCancelCollectChapter(params);
    }

    @Override
    public Observable<BaseResponse<Void>> cancelCollectVtt(Map<String, Object> params) {
        return service.cancelCollectVtt(params);
    }

    @Override
    public Observable<BaseResponse<Void>> createVttAlbum(Map<String, Object> params) {
        return service.createVttAlbum(params);
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<CollectAlbumBean>>> getVttAlbumList(Map<String, Object> params) {
        return service.getVttAlbumList(params);
    }

    @Override
    public Observable<BaseResponse<Void>> collectVttToAlbum(Map<String, Object> params) {
        return service.collectVttToAlbum(params);
    }

    /**
     * Both category calls are parameterless and return List<ArticleLevelBean>. getArticleLevels
     * below is declared as GET shiwen/index/getTwoCatChildList with the same result.
     */
    @Override
    public Observable<BaseResponse<List<ArticleLevelBean>>> getCatChildList() {
        return service.getCatChildList();
    }

    @Override
    public Observable<BaseResponse<List<ArticleLevelBean>>> getTwoCatChildList() {
        return service.getTwoCatChildList();
    }

    /**
     * getVersion and checkVersion below are both declared as a form POST of a style field to
     * shiwen/index/getVersionList, so all three calls yield a VersionBean.
     */
    @Override
    public Observable<BaseResponse<VersionBean>> getVersionList(Map<String, Object> params) {
        return service.getVersionList(params);
    }

    /**
     * Same DataBean<List<ArticleHomeBean>> result as getArticleHome, which posts video_cat_two_id
     * to shiwen/index/getBookChapterList. getBookChapterPage and getTwoBookChapterList return
     * paged ArticleBean instead.
     */
    @Override
    public Observable<BaseResponse<DataBean<List<ArticleHomeBean>>>> getBookChapterList(Map<String, Object> params) {
        return service.getBookChapterList(params);
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<ArticleBean>>> getBookChapterPage(Map<String, Object> params) {
        return service.getBookChapterPage(params);
    }

    @Override
    public Observable<BaseResponse<BookHomeBean>> getTwoBookList(Map<String, Object> params) {
        return service.getTwoBookList(params);
    }

    @Override
    public Observable<BaseResponse<List<DayClockInBean>>> getTwoDates() {
        return service.getTwoDates();
    }

    /**
     * getBookHome below (shiwen/index/getBookList, with video_cat_two_id and day) and
     * getDayClockIn (GET shiwen/index/getWeekDates) share the result types of getBookList and
     * getWeekDates.
     */
    @Override
    public Observable<BaseResponse<BookHomeBean>> getBookList(Map<String, Object> params) {
        return service.getBookList(params);
    }

    @Override
    public Observable<BaseResponse<List<DayClockInBean>>> getWeekDates() {
        return service.getWeekDates();
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<WordBean>>> getBookChapterAllWords(Map<String, Object> params) {
        return service.getBookChapterAllWords(params);
    }

    /**
     * getChapterMaterials, getMaterials and materials all yield an ArticleMaterialsBean. materials
     * is declared as a form POST of book_chapter_id to shiwen/book_chapter/getMaterials.
     */
    @Override
    public Observable<BaseResponse<ArticleMaterialsBean>> getChapterMaterials(Map<String, Object> params) {
        return service.getChapterMaterials(params);
    }

    @Override
    public Observable<BaseResponse<List<ArticleTitleBean>>> getDeepSeekTips() {
        return service.getDeepSeekTips();
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<ArticleBean>>> getTwoBookChapterList(Map<String, Object> params) {
        return service.getTwoBookChapterList(params);
    }

    /**
     * getBookChapterDetail and switchChapterDetail each return a single ArticleBean, not a page.
     */
    @Override
    public Observable<BaseResponse<ArticleBean>> getBookChapterDetail(Map<String, Object> params) {
        return service.getBookChapterDetail(params);
    }

    @Override
    public Observable<BaseResponse<ArticleBean>> switchChapterDetail(Map<String, Object> params) {
        return service.switchChapterDetail(params);
    }

    /**
     * getOneCatClassifyList, getOneCatClassify and the no-argument getWordClassifyList take no
     * parameters. The two-, three- and four-level calls and getWordClassifyList(Map) take a form
     * map. All of them return a flat List<WordClassifyBean>.
     */
    @Override
    public Observable<BaseResponse<List<WordClassifyBean>>> getOneCatClassifyList() {
        return service.getOneCatClassifyList();
    }

    @Override
    public Observable<BaseResponse<List<WordClassifyBean>>> getOneCatClassify() {
        return service.getOneCatClassify();
    }

    @Override
    public Observable<BaseResponse<List<WordClassifyBean>>> getTwoCatWordClassList(Map<String, Object> params) {
        return service.getTwoCatWordClassList(params);
    }

    @Override
    public Observable<BaseResponse<List<WordClassifyBean>>> getThreeCatWordClassList(Map<String, Object> params) {
        return service.getThreeCatWordClassList(params);
    }

    @Override
    public Observable<BaseResponse<List<WordClassifyBean>>> getFourCatWordList(Map<String, Object> params) {
        return service.getFourCatWordList(params);
    }

    /**
     * Same WordsListBean result as getReviewWords and getWordList. getWordList posts three_cat_id,
     * four_cat_id, study_log_status and sort to shiwen/new_words/getCatWords.
     */
    @Override
    public Observable<BaseResponse<WordsListBean>> getCatWords(Map<String, Object> params) {
        return service.getCatWords(params);
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<WordClassifyBean>>> getWordBookList(Map<String, Object> params) {
        return service.getWordBookList(params);
    }

    @Override
    public Observable<BaseResponse<WordBookDetailsBean>> getWordBookDetail(Map<String, Object> params) {
        return service.getWordBookDetail(params);
    }

    @Override
    public Observable<BaseResponse<WordBean>> getTextbookReadWords(Map<String, Object> params) {
        return service.getTextbookReadWords(params);
    }

    @Override
    public Observable<BaseResponse<WordsListBean>> getReviewWords(Map<String, Object> params) {
        return service.getReviewWords(params);
    }

    @Override
    public Observable<BaseResponse<Void>> addWordsStudyLog(Map<String, Object> params) {
        return service.addWordsStudyLog(params);
    }

    @Override
    public Observable<BaseResponse<Void>> deleteWordsStudyLog(Map<String, Object> params) {
        return service.deleteWordsStudyLog(params);
    }

    /**
     * The payload is a List<String>. getStudyBookLog below returns a single String.
     */
    @Override
    public Observable<BaseResponse<List<String>>> getWordDayList() {
        return service.getWordDayList();
    }

    /**
     * getWords, getTextbookReadWords, queryWord and words each return one WordBean, not a page.
     * words posts page, album_id and new_words_id to shiwen/new_words/getWords.
     */
    @Override
    public Observable<BaseResponse<WordBean>> getWords(Map<String, Object> params) {
        return service.getWords(params);
    }

    @Override
    public Observable<BaseResponse<String>> getStudyBookLog() {
        return service.getStudyBookLog();
    }

    @Override
    public Observable<BaseResponse<List<WordClassifyBean>>> getWordBookCollectClasses(Map<String, Object> params) {
        return service.getWordBookCollectClasses(params);
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<WordBookCollectBean>>> getWordBookCollectList(Map<String, Object> params) {
        return service.getWordBookCollectList(params);
    }

    /**
     * Overloaded with searchWords(HashMap) at the end of the class. Java picks the overload by the
     * argument's declared type, so a HashMap-typed variable reaches the other method, which
     * returns one WordBean instead of this page. Declare the argument as Map to reach this one.
     */
    @Override
    public Observable<BaseResponse<ListPageDataBean<WordBean>>> searchWords(Map<String, Object> params) {
        return service.searchWords(params);
    }

    /**
     * Same paged ReadFollowBean result as getDrameTroList, which posts status, page, page_size and
     * style to shiwen/new_follow_along/getMyWorksList.
     */
    @Override
    public Observable<BaseResponse<ListPageDataBean<ReadFollowBean>>> getMyFollowAlongWorks(Map<String, Object> params) {
        return service.getMyFollowAlongWorks(params);
    }

    @Override
    public Observable<BaseResponse<ArticleClassmateWorkBean>> getOtherFollowAlongWorks(Map<String, Object> params) {
        return service.getOtherFollowAlongWorks(params);
    }

    @Override
    public Observable<BaseResponse<Void>> deleteFollowAlong(Map<String, Object> params) {
        return service.deleteFollowAlong(params);
    }

    /**
     * Returns an ArticleLevelBean, like saveFollowReadRecord, which is declared on
     * shiwen/new_follow_along/saveUserVideoFollowLog.
     */
    @Override
    public Observable<BaseResponse<ArticleLevelBean>> saveVideoFollowLog(Map<String, Object> params) {
        return service.saveVideoFollowLog(params);
    }

    /**
     * submitFollowRead and submitVideoFollowRead below post book_chapter_id and ids to
     * shiwen/new_follow_along/addMp3 and addMp4, with the Void result of these two calls.
     */
    @Override
    public Observable<BaseResponse<Void>> addFollowAlongMp3(Map<String, Object> params) {
        return service.addFollowAlongMp3(params);
    }

    @Override
    public Observable<BaseResponse<Void>> addFollowAlongMp4(Map<String, Object> params) {
        return service.addFollowAlongMp4(params);
    }

    @Override
    public Observable<BaseResponse<Void>> publishFollowAlong(Map<String, Object> params) {
        return service.publishFollowAlong(params);
    }

    @Override
    public Observable<BaseResponse<ReadFollowBean>> getFollowAlongResource(Map<String, Object> params) {
        return service.getFollowAlongResource(params);
    }

    /**
     * Same ClassmateWorksBean as classmateWorks (shiwen/new_follow_along/getClassmateWorks).
     * getOtherFollowAlongWorks returns an ArticleClassmateWorkBean instead.
     */
    @Override
    public Observable<BaseResponse<ClassmateWorksBean>> getClassmateWorks(Map<String, Object> params) {
        return service.getClassmateWorks(params);
    }

    /**
     * classmateWorkAction below posts follow_along_id to shiwen/new_follow_along/star with the
     * same Void result.
     */
    @Override
    public Observable<BaseResponse<Void>> starFollowAlong(Map<String, Object> params) {
        return service.starFollowAlong(params);
    }

    @Override
    public Observable<BaseResponse<List<ListenPlanImageBean>>> getPlanImageList() {
        return service.getPlanImageList();
    }

    @Override
    public Observable<BaseResponse<DataBean<ListenChapterBean>>> getPlanChapterVttList(Map<String, Object> params) {
        return service.getPlanChapterVttList(params);
    }

    /**
     * getUserLookHistory below is declared as a form POST of page and day to
     * shiwen/book/getLookLog, and getWatchHistory as GET shiwen/book/getIndexLookLog. Their result
     * types match getLookLog and getIndexLookLog.
     */
    @Override
    public Observable<BaseResponse<ListPageDataBean<UserLookHistoryBean>>> getLookLog(Map<String, Object> params) {
        return service.getLookLog(params);
    }

    @Override
    public Observable<BaseResponse<DataBean<UserLookHistoryBean>>> getIndexLookLog() {
        return service.getIndexLookLog();
    }

    @Override
    public Observable<BaseResponse<Void>> deleteBookHistories(Map<String, Object> params) {
        return service.deleteBookHistories(params);
    }

    /**
     * fetchAds below is declared as GET shiwen/admin_set/getText with the same DataBean<TextBean>
     * result.
     */
    @Override
    public Observable<BaseResponse<DataBean<TextBean>>> getAdminText() {
        return service.getAdminText();
    }

    /**
     * getHomeBanner below posts style to shiwen/banner/getActiveBanner. getWordsActiveBanner
     * shares the HomeBannerBean type.
     */
    @Override
    public Observable<BaseResponse<HomeBannerBean>> getActiveBanner(Map<String, Object> params) {
        return service.getActiveBanner(params);
    }

    @Override
    public Observable<BaseResponse<HomeBannerBean>> getWordsActiveBanner(Map<String, Object> params) {
        return service.getWordsActiveBanner(params);
    }

    @Override
    public Observable<BaseResponse<ArticleStatisticsBean>> getClockStatistics(Map<String, Object> params) {
        return service.getClockStatistics(params);
    }

    @Override
    public Observable<BaseResponse<Void>> addClockRecord(Map<String, Object> params) {
        return service.addClockRecord(params);
    }

    @Override
    public Observable<BaseResponse<List<ShareInviteTaskBean>>> getShareTaskList() {
        return service.getShareTaskList();
    }

    @Override
    public Observable<BaseResponse<Void>> completeShareTask(Map<String, Object> params) {
        return service.completeShareTask(params);
    }

    /**
     * getFriendsMaterials below (shiwen/material/index, with page and type) and getMomentsPosters
     * (shiwen/friends_poster/index, with type) return the same paged types as listFriendsMaterials
     * and listFriendsPosters.
     */
    @Override
    public Observable<BaseResponse<ListPageDataBean<FriendsMaterialBean>>> listFriendsMaterials(Map<String, Object> params) {
        return service.listFriendsMaterials(params);
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<MomentsPosterBean>>> listFriendsPosters(Map<String, Object> params) {
        return service.listFriendsPosters(params);
    }

    @Override
    public Observable<BaseResponse<Void>> exchangeCode(Map<String, Object> params) {
        return service.exchangeCode(params);
    }

    /**
     * getAddressList and addressList below are both declared as a form POST of page to
     * shiwen/address/index. All three address lists are a flat List<AddressBean> with no paging
     * wrapper.
     */
    @Override
    public Observable<BaseResponse<List<AddressBean>>> listAddresses(Map<String, Object> params) {
        return service.listAddresses(params);
    }

    @Override
    public Observable<BaseResponse<AddressBean>> getAddressDetail(Map<String, Object> params) {
        return service.getAddressDetail(params);
    }

    @Override
    public Observable<BaseResponse<Void>> editAddress(Map<String, Object> params) {
        return service.editAddress(params);
    }

    @Override
    public Observable<BaseResponse<Void>> addAddress(Map<String, Object> params) {
        return service.addAddress(params);
    }

    /**
     * getPointsMall, pointsMallGoodsDetail, exchangeGoods, getPointsMallOrders, confirmReceipt and
     * pointsDetails below are declared on shiwen/points/index, detail, exchange, getOrderList,
     * confirmReceive and pointsLog. They match the next six forwards here one for one by result
     * type.
     */
    @Override
    public Observable<BaseResponse<PointsMallBean>> getPointsIndex(Map<String, Object> params) {
        return service.getPointsIndex(params);
    }

    @Override
    public Observable<BaseResponse<PointsMallGoodsBean>> getPointsGoodsDetail(Map<String, Object> params) {
        return service.getPointsGoodsDetail(params);
    }

    @Override
    public Observable<BaseResponse<Void>> exchangePoints(Map<String, Object> params) {
        return service.exchangePoints(params);
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<PointsMallOrderBean>>> getPointsOrderList(Map<String, Object> params) {
        return service.getPointsOrderList(params);
    }

    @Override
    public Observable<BaseResponse<Void>> confirmPointsReceive(Map<String, Object> params) {
        return service.confirmPointsReceive(params);
    }

    @Override
    public Observable<BaseResponse<PointsDetailsBean>> getPointsLog(Map<String, Object> params) {
        return service.getPointsLog(params);
    }

    /**
     * signIn below is GET shiwen/sign/doSign with no parameters. getSignCalendar returns a
     * SignPointsBean.
     */
    @Override
    public Observable<BaseResponse<SignPointsBean>> getSignCalendar() {
        return service.getSignCalendar();
    }

    @Override
    public Observable<BaseResponse<Void>> doSign() {
        return service.doSign();
    }

    /**
     * The data inside PayBaseBean is left as a Gson JsonElement, unparsed, so the caller converts
     * it to whatever shape the payment step needs. payLive works the same way.
     */
    @Override
    public Observable<BaseResponse<PayBaseBean<JsonElement>>> payGoods(Map<String, Object> params) {
        return service.payGoods(params);
    }

    @Override
    public Observable<BaseResponse<PayBaseBean<JsonElement>>> payLive(Map<String, Object> params) {
        return service.payLive(params);
    }

    /**
     * getInviteCommission below (GET shiwen/invite/index) and getInviteUserPoints(Map)
     * (shiwen/invite/list, with page and level) share the result types of getInviteIndex and
     * listInvites.
     */
    @Override
    public Observable<BaseResponse<ListPageDataBean<InviteCommissionListBean>>> listInvites(Map<String, Object> params) {
        return service.listInvites(params);
    }

    @Override
    public Observable<BaseResponse<InviteCommissionBean>> getInviteIndex() {
        return service.getInviteIndex();
    }

    @Override
    public Observable<BaseResponse<InvitePageDataBean>> getInviteView() {
        return service.getInviteView();
    }

    /**
     * The no-argument overload returns an InviteUserPointsBean. getInviteUserPoints(Map) below
     * returns a paged InviteCommissionListBean, so the argument list alone selects a different
     * result.
     */
    @Override
    public Observable<BaseResponse<InviteUserPointsBean>> getInviteUserPoints() {
        return service.getInviteUserPoints();
    }

    /**
     * receiveInviteReward below posts id to shiwen/invite/receiveInviteUserPoints with the same
     * Void result.
     */
    @Override
    public Observable<BaseResponse<Void>> receiveInviteUserPoints(Map<String, Object> params) {
        return service.receiveInviteUserPoints(params);
    }

    /**
     * equipmentManagementList below posts user_id to shiwen/equipment/getList and returns the same
     * List<ManagementBean>.
     */
    @Override
    public Observable<BaseResponse<List<ManagementBean>>> getEquipmentList(Map<String, Object> params) {
        return service.getEquipmentList(params);
    }

    @Override
    public Observable<BaseResponse<Void>> exitEquipment(Map<String, Object> params) {
        return service.exitEquipment(params);
    }

    /**
     * The only forward taking multipart parts instead of a form map. The parts go through exactly
     * as the caller built them, and the reply is one UpDataBean.
     */
    @Override
    public Observable<BaseResponse<UpDataBean>> uploadFiles(List<MultipartBody.Part> list) {
        return service.uploadFiles(list);
    }

    /**
     * From here to addressList each forward matches a method declared in api.ApiService, whose
     * annotations fix the path and HTTP method. This one is a form POST to shiwen/user/resetPwd.
     */
    @Override
    public Observable<BaseResponse<UserBean>> alterPassword(Map<String, Object> params) {
        return service.alterPassword(params);
    }

    @Override
    public Observable<BaseResponse<Void>> sendSmsCode(Map<String, Object> params) {
        return service.sendSmsCode(params);
    }

    @Override
    public Observable<BaseResponse<Void>> changeMobile(Map<String, Object> params) {
        return service.changeMobile(params);
    }

    /**
     * Declared as POST shiwen/user/index with no parameters and no form encoding, so the request
     * carries no fields.
     */
    @Override
    public Observable<BaseResponse<UserBean>> getUserInfo() {
        return service.getUserInfo();
    }

    /**
     * Form POST to shiwen/user/profile: each entry of the map becomes one form field, e.g.
     * nickname and gender.
     */
    @Override
    public Observable<BaseResponse<Void>> updateUserInfo(Map<String, Object> params) {
        return service.updateUserInfo(params);
    }

    @Override
    public Observable<BaseResponse<Void>> updateUserLevel(Map<String, Object> params) {
        return service.updateUserLevel(params);
    }

    @Override
    public Observable<BaseResponse<List<ArticleLearningStatisticsBean>>> getArticleLearningStatistics(Map<String, Object> params) {
        return service.getArticleLearningStatistics(params);
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<FeedBackBean>>> feedBackMessageList(Map<String, Object> params) {
        return service.feedBackMessageList(params);
    }

    @Override
    public Observable<BaseResponse<List<ManagementBean>>> equipmentManagementList(Map<String, Object> params) {
        return service.equipmentManagementList(params);
    }

    @Override
    public Observable<BaseResponse<DataBean<TextBean>>> fetchAds() {
        return service.fetchAds();
    }

    @Override
    public Observable<BaseResponse<VersionBean>> getVersion(Map<String, Object> params) {
        return service.getVersion(params);
    }

    @Override
    public Observable<BaseResponse<VersionBean>> checkVersion(Map<String, Object> params) {
        return service.checkVersion(params);
    }

    @Override
    public Observable<BaseResponse<HomeBannerBean>> getHomeBanner(Map<String, Object> params) {
        return service.getHomeBanner(params);
    }

    @Override
    public Observable<BaseResponse<List<ArticleLevelBean>>> getArticleLevels() {
        return service.getArticleLevels();
    }

    @Override
    public Observable<BaseResponse<DataBean<List<ArticleHomeBean>>>> getArticleHome(Map<String, Object> params) {
        return service.getArticleHome(params);
    }

    @Override
    public Observable<BaseResponse<BookHomeBean>> getBookHome(Map<String, Object> params) {
        return service.getBookHome(params);
    }

    @Override
    public Observable<BaseResponse<List<DayClockInBean>>> getDayClockIn() {
        return service.getDayClockIn();
    }

    @Override
    public Observable<BaseResponse<ArticleMaterialsBean>> materials(Map<String, Object> params) {
        return service.materials(params);
    }

    @Override
    public Observable<BaseResponse<DataBean<UserLookHistoryBean>>> getWatchHistory() {
        return service.getWatchHistory();
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<UserLookHistoryBean>>> getUserLookHistory(Map<String, Object> params) {
        return service.getUserLookHistory(params);
    }

    @Override
    public Observable<BaseResponse<Void>> cancelCollectChapter(Map<String, Object> params) {
        return service.cancelCollectChapter(params);
    }

    @Override
    public Observable<BaseResponse<Void>> cancelCollectMaterials(Map<String, Object> params) {
        return service.cancelCollectMaterials(params);
    }

    @Override
    public Observable<BaseResponse<Void>> collectMaterials(Map<String, Object> params) {
        return service.collectMaterials(params);
    }

    @Override
    public Observable<BaseResponse<Void>> cancelCollectTextbook(Map<String, Object> params) {
        return service.cancelCollectTextbook(params);
    }

    @Override
    public Observable<BaseResponse<Void>> collectTextbook(Map<String, Object> params) {
        return service.collectTextbook(params);
    }

    @Override
    public Observable<BaseResponse<Void>> saveThinkNote(Map<String, Object> params) {
        return service.saveThinkNote(params);
    }

    /**
     * saveNote posts book_id, book_chapter_id, content, vtt_id, vtt_body and album_id to
     * shiwen/note_collect/collectNoteToAlbum. updateNote posts note_id, album_id, vtt_body and
     * content to shiwen/note_collect/editNote.
     */
    @Override
    public Observable<BaseResponse<Void>> saveNote(Map<String, Object> params) {
        return service.saveNote(params);
    }

    @Override
    public Observable<BaseResponse<Void>> updateNote(Map<String, Object> params) {
        return service.updateNote(params);
    }

    @Override
    public Observable<BaseResponse<ArticleLevelBean>> saveFollowReadRecord(Map<String, Object> params) {
        return service.saveFollowReadRecord(params);
    }

    @Override
    public Observable<BaseResponse<Void>> submitFollowRead(Map<String, Object> params) {
        return service.submitFollowRead(params);
    }

    @Override
    public Observable<BaseResponse<Void>> submitVideoFollowRead(Map<String, Object> params) {
        return service.submitVideoFollowRead(params);
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<ReadFollowBean>>> getDrameTroList(Map<String, Object> params) {
        return service.getDrameTroList(params);
    }

    @Override
    public Observable<BaseResponse<ReadFollowBean>> getReadFollow(Map<String, Object> params) {
        return service.getReadFollow(params);
    }

    @Override
    public Observable<BaseResponse<ClassmateWorksBean>> classmateWorks(Map<String, Object> params) {
        return service.classmateWorks(params);
    }

    @Override
    public Observable<BaseResponse<Void>> classmateWorkAction(Map<String, Object> params) {
        return service.classmateWorkAction(params);
    }

    @Override
    public Observable<BaseResponse<WordBean>> words(Map<String, Object> params) {
        return service.words(params);
    }

    /**
     * The two getWordClassifyList overloads reach different endpoints: with no argument it is GET
     * shiwen/new_words/getOneCatList, and with a map it is a form POST of three_cat_id to
     * shiwen/new_words/getFourCatList.
     */
    @Override
    public Observable<BaseResponse<List<WordClassifyBean>>> getWordClassifyList() {
        return service.getWordClassifyList();
    }

    @Override
    public Observable<BaseResponse<List<WordClassifyBean>>> getWordClassifyList(Map<String, Object> params) {
        return service.getWordClassifyList(params);
    }

    /**
     * Posts three_cat_id and book_name to shiwen/new_words/bookCollect. The reply is typed as a
     * List<WordClassifyBean>.
     */
    @Override
    public Observable<BaseResponse<List<WordClassifyBean>>> getWordClassifyBook(Map<String, Object> params) {
        return service.getWordClassifyBook(params);
    }

    @Override
    public Observable<BaseResponse<WordsListBean>> getWordList(Map<String, Object> params) {
        return service.getWordList(params);
    }

    @Override
    public Observable<BaseResponse<InviteCommissionBean>> getInviteCommission() {
        return service.getInviteCommission();
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<InviteCommissionListBean>>> getInviteUserPoints(Map<String, Object> params) {
        return service.getInviteUserPoints(params);
    }

    @Override
    public Observable<BaseResponse<Void>> receiveInviteReward(Map<String, Object> params) {
        return service.receiveInviteReward(params);
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<MomentsPosterBean>>> getMomentsPosters(Map<String, Object> params) {
        return service.getMomentsPosters(params);
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<FriendsMaterialBean>>> getFriendsMaterials(Map<String, Object> params) {
        return service.getFriendsMaterials(params);
    }

    @Override
    public Observable<BaseResponse<Void>> signIn() {
        return service.signIn();
    }

    @Override
    public Observable<BaseResponse<PointsMallBean>> getPointsMall(Map<String, Object> params) {
        return service.getPointsMall(params);
    }

    @Override
    public Observable<BaseResponse<PointsMallGoodsBean>> pointsMallGoodsDetail(Map<String, Object> params) {
        return service.pointsMallGoodsDetail(params);
    }

    @Override
    public Observable<BaseResponse<Void>> exchangeGoods(Map<String, Object> params) {
        return service.exchangeGoods(params);
    }

    @Override
    public Observable<BaseResponse<ListPageDataBean<PointsMallOrderBean>>> getPointsMallOrders(Map<String, Object> params) {
        return service.getPointsMallOrders(params);
    }

    @Override
    public Observable<BaseResponse<Void>> confirmReceipt(Map<String, Object> params) {
        return service.confirmReceipt(params);
    }

    @Override
    public Observable<BaseResponse<PointsDetailsBean>> pointsDetails(Map<String, Object> params) {
        return service.pointsDetails(params);
    }

    @Override
    public Observable<BaseResponse<List<AddressBean>>> getAddressList(Map<String, Object> params) {
        return service.getAddressList(params);
    }

    @Override
    public Observable<BaseResponse<List<AddressBean>>> addressList(Map<String, Object> params) {
        return service.addressList(params);
    }

    /**
     * savePlayerProgress returns no data. getArticleChapterList, below it, yields a single
     * ArticleBean rather than a list.
     */
    @Override
    public Observable<BaseResponse<Void>> savePlayerProgress(Map<String, Object> params) {
        return service.savePlayerProgress(params);
    }

    @Override
    public Observable<BaseResponse<ArticleBean>> getArticleChapterList(Map<String, Object> params) {
        return service.getArticleChapterList(params);
    }

    /**
     * Overloads collectTextbook(Map). A HashMap-typed argument binds here and gets an ArticleBean
     * back, while any other Map-typed argument binds to the Void version. Which request is sent
     * therefore depends on the declared type of the caller's variable.
     */
    @Override
    public Observable<BaseResponse<ArticleBean>> collectTextbook(HashMap<String, Object> params) {
        return service.collectTextbook(params);
    }

    /**
     * Same DataBean<ListenChapterBean> result as getPlanChapterVttList.
     */
    @Override
    public Observable<BaseResponse<DataBean<ListenChapterBean>>> getListenChapter(Map<String, Object> params) {
        return service.getListenChapter(params);
    }

    @Override
    public Observable<BaseResponse<ArticleMaterialsBean>> getMaterials(Map<String, Object> params) {
        return service.getMaterials(params);
    }

    @Override
    public Observable<BaseResponse<WordBean>> queryWord(Map<String, Object> params) {
        return service.queryWord(params);
    }

    /**
     * Counterpart of searchWords(Map). It is chosen when the argument's declared type is HashMap,
     * and it returns one WordBean rather than a page.
     */
    @Override
    public Observable<BaseResponse<WordBean>> searchWords(HashMap<String, Object> params) {
        return service.searchWords(params);
    }
}
