/*
 * Serves two roles: as a DataSourceProvider it feeds a ByteBuffer to MediaExtractor or
 * MediaMetadataRetriever through ByteBufferDataSource, and as a RefreshFooterFactory it makes
 * BallPulseFooter instances.
 */
package app.ui2;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import com.scwang.smart.refresh.footer.BallPulseFooter;

import java.io.IOException;
import java.nio.ByteBuffer;

import image.glide.ByteBufferDataSource;
import image.glide.DataSourceProvider;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import app.refresh2.RefreshFooterFactory;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public final class ByteBufferMediaSourceProvider implements RefreshFooterFactory, DataSourceProvider {
    @Override // image.glide.DataSourceProvider
    public void setExtractorSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
        mediaExtractor.setDataSource(new ByteBufferDataSource((ByteBuffer) obj));
    }

    @Override // image.glide.DataSourceProvider
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // Same contract as setExtractorSource, but for metadata retrieval; this variant declares
        // no IOException.
        mediaMetadataRetriever.setDataSource(new ByteBufferDataSource((ByteBuffer) obj));
    }

    @Override // app.refresh2.RefreshFooterFactory
    public RefreshFooter createFooter(Context context) {
        // Builds a new footer on every call, with the Translate spinner style.
        BallPulseFooter ballPulseFooter = new BallPulseFooter(context);
        ballPulseFooter.setSpinnerStyle(SpinnerStyle.Translate);
        return ballPulseFooter;
    }

}
