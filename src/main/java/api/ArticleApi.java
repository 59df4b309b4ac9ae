package api;

/**
 * Another name of the article service (api.facade.ArticleApi) in the sources; the service object
 * made by ApiClient.createService() implements it.
 */
public interface ArticleApi extends api.facade.ArticleApi {
}
