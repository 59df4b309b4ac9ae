package app.crop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

// import app.picker.FolderAdapter; (PictureSelector internals, see kind 2)
import app.word.adapter.WordExpandAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.tellario.vision.R;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropMultipleActivity;

// import selector.FragmentListener; (PictureSelector internals, see kinds 2 and 3)
// import selector.PageLoadCallback; (PictureSelector internals, see kind 2)
// import config.SelectorConfig; (PictureSelector internals, see kind 2)
// import holder.MediaHolder; (PictureSelector internals, see kind 3)
// import preview.PreviewHolder; (PictureSelector internals, see kind 1)

/**
 * One click listener shared by several adapters. Kind picks the branch and fixes the runtime types
 * of owner and arg.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public ClickHandler(int viewType, Object adapter, Object viewHolder) {
        this.kind = viewType;
        this.owner = adapter;
        this.arg = viewHolder;
    }

    /**
     * The index is not stored, only kind, adapter and parcelable.
     */
    public ClickHandler(Object adapter, int index, Parcelable parcelable, int viewType) {
        this.kind = viewType;
        this.owner = adapter;
        this.arg = parcelable;
    }

    @Override
    public final void onClick(View view) {
        Object adapter = this.owner;
        Object viewHolder = this.arg;
        switch (this.kind) {
            case 0: {
                // uCrop's internal thumbnail-strip tap of UCropMultipleActivity (kind 0):
                // the served library runs its own copy; its private members can't be reached here.
                return;
            }
            case 3: {
                // PictureSelector's internal check-box tap of a grid item (kind 3):
                // the served library runs its own copy; its private members can't be reached here.
                return;
            }
            case 2: {
                // PictureSelector's internal album switch from the folder list (kind 2):
                // the served library runs its own copy; its private members can't be reached here.
                return;
            }
            case 1: {
                // PictureSelector's internal preview page tap (kind 1):
                // the served library runs its own copy; its private members can't be reached here.
                return;
            }
            default: {
                // A value of -1 means the holder is no longer bound. Together with the size check,
                // this keeps a late click from indexing outside items.
                int pos = ((BaseViewHolder) viewHolder).getBindingAdapterPosition();
                WordExpandAdapter wea = (WordExpandAdapter) adapter;
                if (wea.listener != null && pos != -1 && pos < wea.items.size()) {
                    wea.listener.onItemSelected(pos);
                }
                return;
            }
        }
    }
}
