package engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

/** Glide's DataFetcherGenerator.FetcherReadyCallback under the names used here. */
public interface DecodeCallback {
    /** onDataFetcherReady: the data for {@code sourceKey} is here and can be decoded. */
    void onDataFetched(q0.g_2 sourceKey, Object data, DataFetcher<?> fetcher, DataSource dataSource,
            q0.g_2 attemptedKey);

    /** onDataFetcherFailed: fetching the data for {@code attemptedKey} failed. */
    void onDataFailed(q0.g_2 attemptedKey, Exception e, DataFetcher<?> fetcher, DataSource dataSource);

    /** reschedule: run the job again, {@code reason} saying why (2: to decode cached data). */
    void reschedule(int reason);
}
