/*
 * RecyclerView adapter for the media preview pager. View types are 1 image, 2 video and 3 audio,
 * chosen from each LocalMedia's mime type, and all three are built by PreviewItemHolder.create
 * with a layout for that type. Each bound holder is stored by position in holders, so getHolder
 * can find it and releaseAll can release every one. Attach and detach events go on to the holder's
 * onAttached and onDetached.
 */
package app.picker;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.config.MediaTypes;
import app.picker.config.SelectorConfig;
import app.picker.config.SelectorConfigHolder;
import app.picker.holder.PreviewItemHolder;
import app.picker.listener.MediaPreviewListener;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class MediaPreviewAdapter extends RecyclerView.Adapter {

    public List<LocalMedia> medias;
    public MediaPreviewListener listener;
    /**
     * Keyed by adapter position; entries are added on bind and never removed here, so a recycled
     * holder can be stored under more than one position.
     */
    public final LinkedHashMap holders;

    public MediaPreviewAdapter() {
        // The no-argument constructor uses the global config from SelectorConfigHolder.
        this(SelectorConfigHolder.getInstance().getConfig());
    }

    public final void releaseAll() {
        // LinkedHashMap keys come back in the order positions were first bound; null entries are
        // skipped.
        for (Integer index : (Set<Integer>) this.holders.keySet()) {
            PreviewItemHolder holder = (PreviewItemHolder) holders.get(index);
            if (holder != null) holder.release();
        }
    }

    public MediaPreviewAdapter(SelectorConfig config) {
        holders = new LinkedHashMap<>();
    }

    public final PreviewItemHolder getHolder(int index) {
        return (PreviewItemHolder) this.holders.get(index);
    }

    @Override
    public final int getItemCount() {
        // A null media list counts as zero pages.
        return this.medias != null ? this.medias.size() : 0;
    }

    @Override
    public final int getItemViewType(int i) {
        // Video is checked before audio; anything else is an image page.
        return MediaTypes.isVideo(((LocalMedia) this.medias.get(i)).p) ? 2 :
                MediaTypes.isAudio(((LocalMedia) this.medias.get(i)).p) ? 3 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        PreviewItemHolder previewHolder = (PreviewItemHolder) holder;
        previewHolder.listener = this.listener;

        // A pos greater than the list size passes null media to bind.
        LocalMedia media = pos > this.medias.size() ? null : (LocalMedia) this.medias.get(pos);

        // The holder is stored before bind, so getHolder returns it even while binding is under
        // way.
        this.holders.put(pos, previewHolder);
        previewHolder.bind(media, pos);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes;

        if (viewType == 2) {
            parent.getContext();
            layoutRes = 2131493133;

            return PreviewItemHolder.create(parent,
                    viewType, layoutRes);

        } else if (viewType == 3) {
            parent.getContext();
            layoutRes = 2131493130;

            return PreviewItemHolder.create(parent,
                    viewType, layoutRes);

        } else {
            parent.getContext();
            layoutRes = 2131493132;

            return PreviewItemHolder.create(parent,
                    viewType, layoutRes);
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        PreviewItemHolder itemHolder = (PreviewItemHolder) holder;
        super.onViewAttachedToWindow(itemHolder);
        // The superclass runs first, then the holder's own attach handling.
        itemHolder.onAttached();
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        PreviewItemHolder itemHolder = (PreviewItemHolder) holder;
        super.onViewDetachedFromWindow(itemHolder);
        // Detach is forwarded after the superclass call, the same order as attach.
        itemHolder.onDetached();
    }

}
