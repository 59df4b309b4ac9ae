package api.facade;

import W4.e;

import app.network.ApiClient;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.databean.UpDataBean;
import com.tellario.vision.databean.UserBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each call creates a service from the shared client instance. These method names do not match the
 * endpoints. What is called is the service method named on each line.
 */
public class ApiFacade {
    public static rx.Observable fetchDefault() {
        return ((ContentApi) ApiClient.getInstance().createService()).getAdminSet();
    }

    public static rx.Observable fetchPrimary() {
        return ((ContentApi) ApiClient.getInstance().createService()).checkVip();
    }

    public static rx.Observable fetchByMap(HashMap request) {
        return ((ContentApi) ApiClient.getInstance().createService()).addWordsStudyLog(request);
    }

    public static rx.Observable fetchByMapSecondary(HashMap request) {
        return ((ContentApi) ApiClient.getInstance().createService()).batchCancelCollectWords(request);
    }

    public static rx.Observable fetchByMapTertiary(HashMap request) {
        return ((ContentApi) ApiClient.getInstance().createService()).collectWordsToAlbum(request);
    }

    public static rx.Observable fetchByList(ArrayList parts) {
        return ((ContentApi) ApiClient.getInstance().createService()).uploadFiles(parts);
    }

    private static ApiService service() {
        return (ApiService) ApiClient.getInstance().createService();
    }

    /** The app settings (getAdminSet), read for the mall link. */
    public static rx.Observable<BaseResponse<TextBean>> getAppSetData() {
        return service().getAdminSet();
    }

    /** The app settings (getAdminSet), read for the device limit. */
    public static rx.Observable<BaseResponse<TextBean>> getDeviceList() {
        return service().getAdminSet();
    }

    /** The app settings (getAdminSet), read for the customer service contact. */
    public static rx.Observable<BaseResponse<TextBean>> customerService() {
        return service().getAdminSet();
    }

    /** The app settings (getAdminSet), read for the course titles. */
    public static rx.Observable<BaseResponse<TextBean>> getTextConfig() {
        return service().getAdminSet();
    }

    /** Multipart upload (uploadFiles) of the given parts. */
    public static rx.Observable<BaseResponse<UpDataBean>> uploadImages(ArrayList parts) {
        return service().uploadFiles(parts);
    }

    /** Multipart upload (uploadFiles) of an album cover. */
    public static rx.Observable<BaseResponse<UpDataBean>> reportSearchAssociation(ArrayList parts) {
        return service().uploadFiles(parts);
    }

    /** new_words_id, words, album_id (collectWordsToAlbum). */
    public static rx.Observable<BaseResponse<Void>> addWordToAlbum(Map request) {
        return service().collectWordsToAlbum(request);
    }

    /** new_words_id, words, album_id (collectWordsToAlbum). */
    public static rx.Observable<BaseResponse<Void>> collectWord(Map request) {
        return service().collectWordsToAlbum(request);
    }

    /** new_words_id, words, album_id (collectWordsToAlbum). */
    public static rx.Observable<BaseResponse<Void>> collectWords(Map request) {
        return service().collectWordsToAlbum(request);
    }

    /** new_words_id, words, album_id (collectWordsToAlbum). */
    public static rx.Observable<BaseResponse<Void>> wordCollect(Map request) {
        return service().collectWordsToAlbum(request);
    }

    /** new_words_ids (batchCancelCollectWords). */
    public static rx.Observable<BaseResponse<Void>> cancelCollectWords(Map request) {
        return service().batchCancelCollectWords(request);
    }

    /** new_words_ids (batchCancelCollectWords). */
    public static rx.Observable<BaseResponse<Void>> wordTab(Map request) {
        return service().batchCancelCollectWords(request);
    }

    /** new_words_id, status, three_cat_id (addWordsStudyLog). */
    public static rx.Observable<BaseResponse<Void>> updateWordStudyStatus(Map request) {
        return service().addWordsStudyLog(request);
    }

    /** new_words_id, status, three_cat_id (addWordsStudyLog). */
    public static rx.Observable<BaseResponse<Void>> wordPage(Map request) {
        return service().addWordsStudyLog(request);
    }

    /** code: redeems an exchange code (exchangeCode). */
    public rx.Observable<BaseResponse<Void>> exchange(Map<String, Object> params) {
        return service().exchangeCode(params);
    }

    /** device_model (logout). */
    public rx.Observable<BaseResponse<Void>> logout(Map<String, Object> params) {
        return service().logout(params);
    }

    /** Form post to a full URL (requestUserByUrl), e.g. the words site's login. */
    public rx.Observable<BaseResponse<UserBean>> shiWenLogin(String url, Map<String, Object> params) {
        return service().requestUserByUrl(url, params);
    }
}
