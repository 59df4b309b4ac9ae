/*
 * RecyclerView adapter for the media picker grid. When showCamera is set, position 0 is a camera
 * cell and each media item sits one position later. View type comes from the item's mime type: 1
 * camera, 2 image, 3 video, 4 audio. onCreateViewHolder picks the layout and holder class for each
 * type. onBindViewHolder gives the camera cell a ClickDispatcher and binds media holders with
 * their list index and the adapter's listener.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.convert.ConfigUtil;
import app.picker.config.MediaTypes;
import app.picker.config.SelectorConfig;
import app.picker.config.SelectorConfigHolder;
import app.picker.holder.AudioVideoHolder;
import app.picker.holder.CameraHolder;
import app.picker.holder.ImageHolder;
import app.picker.holder.PickerItemHolder;
import app.picker.listener.MediaClickListener;
import app.ui.adapter.ClickDispatcher;
import theme.ThemeColors;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Media Adapter
 */
public final class MediaAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list, so size() is safe before any media is set.
     */
    public ArrayList medias = new ArrayList();
    /**
     * When true, every adapter position is one more than its list index.
     */
    public boolean showCamera;
    public final SelectorConfig config;

    public MediaClickListener listener;

    public MediaAdapter(Context context, SelectorConfig config) {
        this.config = config;
    }

    @Override
    public final int getItemCount() {
        // E.g. 10 media items with the camera shown gives 11 rows.
        return showCamera ? medias.size() + 1 : medias.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (showCamera && position == 0) return 1;

        // E.g. with the camera shown, adapter position 3 reads medias.get(2).
        int listIndex = showCamera ? position - 1 : position;
        String mimeType = ((LocalMedia) medias.get(listIndex)).p;

        // Video is tested before audio; any other mime type is treated as an image.
        return MediaTypes.isVideo(mimeType) ? 3 : MediaTypes.isAudio(mimeType) ? 4 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PickerItemHolder pickerHolder = (PickerItemHolder) holder;
        int viewType = getItemViewType(position);

        if (viewType == 1) {
            // The camera cell binds no media; its click goes through ClickDispatcher with code 6.
            holder.itemView.setOnClickListener(new ClickDispatcher(this, 6));
        } else {
            // The holder receives the list index, not the adapter position, so the two differ by
            // one when the camera is shown.
            int media = (showCamera ? position - 1 : position);
            pickerHolder.bind((LocalMedia) medias.get(media), media);
            pickerHolder.listener = listener;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PickerItemHolder holder;

        int layoutRes;
        // Type 2 and any unlisted type fall through to the image layout.
        switch (viewType) {
            case 1:
                layoutRes = 2131493127;
                break;
            case 3:
                layoutRes = 2131493129;
                break;
            case 4:
                layoutRes = 2131493126;
                break;
            default:
                layoutRes = 2131493128;
        }

        Context context = parent.getContext();
        int itemId = PickerItemHolder.DEFAULT_VALUE;
        View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);

        if (viewType != 1) {
            switch (viewType) {
                case 3:
                    // AudioVideoHolder gets 1 for video rows and 0 for audio rows.
                    holder = new AudioVideoHolder(itemView, this.config, 1);
                    break;
                case 4:
                    holder = new AudioVideoHolder(itemView, this.config, 0);
                    break;
                default:
                    holder = new ImageHolder(itemView, this.config);
                    break;
            }
        } else {
            holder = new CameraHolder(itemView);

            TextView takePhotoHint = (TextView) itemView.findViewById(2131297884);
            // The camera holder reads the global config from SelectorConfigHolder, not this
            // adapter's config.
            holder.config = SelectorConfigHolder.getInstance().getConfig();

            holder.config.style.getClass();
            new ThemeColors();

            // When ConfigUtil.isHidden is true the hint text is cleared; otherwise selectionMode 3
            // swaps in a different string resource, and other modes keep the layout's own text.
            if (ConfigUtil.isHidden()) {
                takePhotoHint.setText(null);
            } else if (holder.config.selectionMode == 3) {
                takePhotoHint.setText(itemView.getContext().getString(2131886660));
            }
        }

        return holder;
    }
}
