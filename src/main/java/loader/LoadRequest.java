package loader;

import com.bumptech.glide.load.data.DataFetcher;

import encode.SourceKey;

/** Glide's ModelLoader.LoadData under the name used here: a key and the fetcher of its data. */
public class LoadRequest {
    public final SourceKey key;
    public final DataFetcher<?> fetcher;

    public LoadRequest(SourceKey key, DataFetcher<?> fetcher) {
        if (key == null || fetcher == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.key = key;
        this.fetcher = fetcher;
    }
}
