package engine;

import loader.LoadRequest;

/** The state of one of Glide's decode jobs, as its data callbacks see it. */
public class DecodeJob {
    /** The data load under way, or null. */
    public LoadRequest currentRequest;
    /** What the job was set up with. */
    public final Helper helper;
    /** Told when the data is fetched or failed. */
    public final DecodeCallback callback;
    /** The key of the data being fetched. */
    public final CacheKey key;
    /** Data kept to be written to the disk cache when the job runs again. */
    public Object cachedValue;

    public DecodeJob(Helper helper, DecodeCallback callback, CacheKey key) {
        this.helper = helper;
        this.callback = callback;
        this.key = key;
    }

    /** Glide's DecodeHelper, as far as it is read here: the job's disk cache strategy. */
    public static final class Helper {
        public final Bound strategy;

        public Helper(Bound strategy) {
            this.strategy = strategy;
        }
    }
}
