package app.banner;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import app.util.ImageLoader;
import app.util.StringUtil2;

/**
 * Image banner over a list of image paths (relative paths are made cloud URLs): each page shows
 * one image, cropped to fill the banner.
 */
public class BannerAdapter extends BannerImageAdapter<String> {
    public final Context context;

    public BannerAdapter(Context context, List<String> urls) {
        super(urls);
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImage(context, StringUtil2.toCloudUrl(url), holder.imageView);
    }
}
