package api;

/**
 * Another name of the backend service (api.ApiService) in the sources; the service object made by
 * ApiClient.createService() implements it.
 */
public interface ReadApi extends api.ApiService {
}
