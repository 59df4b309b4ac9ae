package api.facade;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.ArticleClassmateWorkBean;
import com.tellario.vision.databean.ArticleLevelBean;
import com.tellario.vision.databean.ArticleMaterialsBean;
import com.tellario.vision.databean.DataBean;
import com.tellario.vision.databean.ListenChapterBean;
import com.tellario.vision.databean.WordBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The backend service as the article (lesson) screens call it. It is kept apart from ApiService
 * because two of its names stand for other endpoints there: searchWords here looks up one word
 * (ApiService.searchWords pages a word search) and collectTextbook here loads the chapter detail
 * (ApiService.collectTextbook collects the textbook). Those two take a HashMap, so that one object
 * can serve both interfaces (see api.ServiceClient).
 */
public interface ArticleApi {

    @GET("shiwen/index/getCatChildList")
    Observable<BaseResponse<List<ArticleLevelBean>>> getCatChildList();

    /** style, page, book_chapter_id: classmates' works of a chapter. */
    @FormUrlEncoded
    @POST("shiwen/new_follow_along/getOtherList")
    Observable<BaseResponse<ArticleClassmateWorkBean>> getOtherFollowAlongWorks(@FieldMap Map<String, Object> params);

    /** book_id, book_chapter_id, player_progress, study_progress, studytime. */
    @FormUrlEncoded
    @POST("shiwen/user/saveUserStudyProgressLog")
    Observable<BaseResponse<Void>> saveStudyProgressLog(@FieldMap Map<String, Object> params);

    /** book_id, book_chapter_id, player_progress, study_progress, studytime. */
    @FormUrlEncoded
    @POST("shiwen/user/saveUserStudyProgressLog")
    Observable<BaseResponse<Void>> savePlayerProgress(@FieldMap Map<String, Object> params);

    /** type, book_chapter_id, sort, come_style, album_id: the previous or next chapter. */
    @FormUrlEncoded
    @POST("shiwen/new_book/switchChapterDetail")
    Observable<BaseResponse<ArticleBean>> switchChapterDetail(@FieldMap Map<String, Object> params);

    /** type, book_chapter_id, sort, come_style, album_id: the previous or next chapter. */
    @FormUrlEncoded
    @POST("shiwen/new_book/switchChapterDetail")
    Observable<BaseResponse<ArticleBean>> getArticleChapterList(@FieldMap Map<String, Object> params);

    /** book_chapter_id, style: the chapter detail (its pdf_url is the textbook download). */
    @FormUrlEncoded
    @POST("shiwen/new_book/getBookChapterDetailNew")
    Observable<BaseResponse<ArticleBean>> collectTextbook(@FieldMap HashMap<String, Object> params);

    /** book_chapter_id: the chapter's subtitles for the listening plan. */
    @FormUrlEncoded
    @POST("shiwen/study_plan/getPlanChapterVttList")
    Observable<BaseResponse<DataBean<ListenChapterBean>>> getListenChapter(@FieldMap Map<String, Object> params);

    /** book_chapter_id: the chapter's handouts. */
    @FormUrlEncoded
    @POST("shiwen/book_chapter/getMaterials")
    Observable<BaseResponse<ArticleMaterialsBean>> getMaterials(@FieldMap Map<String, Object> params);

    /** en_words: looks up a word met in a lesson. */
    @FormUrlEncoded
    @POST("shiwen/new_words/getTextbookReadWords")
    Observable<BaseResponse<WordBean>> queryWord(@FieldMap Map<String, Object> params);

    /** en_words: looks up a word met in a lesson. */
    @FormUrlEncoded
    @POST("shiwen/new_words/getTextbookReadWords")
    Observable<BaseResponse<WordBean>> searchWords(@FieldMap HashMap<String, Object> params);
}
