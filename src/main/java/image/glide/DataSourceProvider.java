package image.glide;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Glide's VideoDecoder.MediaInitializer under the name used here: points a media extractor or
 * metadata retriever at a video given in some form (here the form is up to the implementation).
 */
public interface DataSourceProvider {
    void setExtractorSource(MediaExtractor extractor, Object data) throws IOException;

    void setRetrieverSource(MediaMetadataRetriever retriever, Object data);
}
