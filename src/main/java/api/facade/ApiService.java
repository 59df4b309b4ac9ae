package api.facade;

/**
 * The type ApiClient.createService() makes proxies of: every name of the backend service at once
 * (api.ApiService and its other names, and the article service). It declares nothing itself.
 */
public interface ApiService extends api.ApiService, app.api.ApiService, UserApi, ServiceApi, WordsApi,
        WordApi, api.WordApi, api.WordService, api.ServiceApi, api.ReadApi, api.ArticleApi {
}
