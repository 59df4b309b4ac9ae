package api.facade;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.databean.UpDataBean;
import com.tellario.vision.databean.UserVipBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * The part of the backend service that ApiFacade calls. ApiService extends it, so the service
 * proxy made by ApiClient.createService() serves it; each declaration is the same endpoint as the
 * ShiwenApi method of the same name.
 */
public interface ContentApi {

    @GET("shiwen/admin_set/getSet")
    Observable<BaseResponse<TextBean>> getAdminSet();

    @POST("shiwen/vip/chkShiWenVip")
    Observable<BaseResponse<UserVipBean>> checkVip();

    @FormUrlEncoded
    @POST("shiwen/new_words/addWordsStudyLog")
    Observable<BaseResponse<Void>> addWordsStudyLog(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("shiwen/words_collect/batchCancelCollectWords")
    Observable<BaseResponse<Void>> batchCancelCollectWords(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("shiwen/words_collect/collectWordsToAlbum")
    Observable<BaseResponse<Void>> collectWordsToAlbum(@FieldMap Map<String, Object> params);

    @Multipart
    @POST("shiwen/common/upload")
    Observable<BaseResponse<UpDataBean>> uploadFiles(@Part List<MultipartBody.Part> list);
}
