package api.facade;

import W4.e;

import app.network.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each call creates a service from the shared client instance. These method names do not match the
 * endpoints. What is called is the service method named on each line.
 */
public class ApiFacade {
    public static e fetchDefault() {
        return ((ContentApi) ApiClient.getInstance().createService()).getAdminSet();
    }

    public static e fetchPrimary() {
        return ((ContentApi) ApiClient.getInstance().createService()).checkVip();
    }

    public static e fetchByMap(HashMap request) {
        return ((ContentApi) ApiClient.getInstance().createService()).addWordsStudyLog(request);
    }

    public static e fetchByMapSecondary(HashMap request) {
        return ((ContentApi) ApiClient.getInstance().createService()).batchCancelCollectWords(request);
    }

    public static e fetchByMapTertiary(HashMap request) {
        return ((ContentApi) ApiClient.getInstance().createService()).collectWordsToAlbum(request);
    }

    public static e fetchByList(ArrayList parts) {
        return ((ContentApi) ApiClient.getInstance().createService()).uploadFiles(parts);
    }
}
