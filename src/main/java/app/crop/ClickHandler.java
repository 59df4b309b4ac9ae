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

import app.picker.FolderAdapter;
import app.word.adapter.WordExpandAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.tellario.vision.R;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropMultipleActivity;

import selector.FragmentListener;
import selector.PageLoadCallback;
import config.SelectorConfig;
import holder.MediaHolder;
import preview.PreviewHolder;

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
                PhotoAdapter pa = (PhotoAdapter) adapter;
                GalleryItemListener sa = pa.listener;
                if (sa != null) {
                    // The position is read at click time, so it reflects any moves since binding.
                    int position = ((PhotoHolder) viewHolder).getAbsoluteAdapterPosition();
                    UCropMultipleActivity activity = (UCropMultipleActivity) sa.host;
                    if (activity.s) {
                        return;
                    }
                    String url = activity.M((String) activity.m.get(position));
                    // A path found in u shows a toast and leaves the selection unchanged. Tapping
                    // the already selected item does nothing.
                    if (activity.u.contains(url)) {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.picture_crop_video), Toast.LENGTH_SHORT).show();
                    } else if (activity.q.selectedPosition != position) {
                        PhotoAdapter pa2 = activity.q;
                        // The old cell is refreshed before selectedPosition changes, so both the
                        // old and the new cell rebind with the right tint and mask.
                        pa2.notifyItemChanged(pa2.selectedPosition);
                        PhotoAdapter pa3 = activity.q;
                        pa3.selectedPosition = position;
                        pa3.notifyItemChanged(position);
                        activity.P((UCropFragment) activity.j.get(position), position);
                    }
                }
                return;
            }
            case 3: {
                MediaHolder holder = (MediaHolder) adapter;
                LocalMedia mc = (LocalMedia) viewHolder;
                FragmentListener click = holder.listener;
                if (click != null) {
                    View root = holder.checkView;
                    PictureSelectorFragment frag = click.fragment;
                    int updateState = frag.af(mc, root.isSelected());
                    // A result of 0 plays the modal-in animation on the check view.
                    if (updateState == 0) {
                        frag.e_3.getClass();
                        Animation animation = AnimationUtils.loadAnimation(frag.getContext(), R.anim.picture_anim_modal_in);
                        animation.getDuration();
                        root.startAnimation(animation);
                    }
                    // A result of -1 skips both the cover pulse and the selection refresh.
                    if (updateState != -1) {
                        if (updateState == 0) {
                            boolean q = holder.config.selectAnimation;
                            ImageView image = holder.coverImage;
                            if (q) {
                                // Scales 1.0 to 1.05 and back, a 5% pulse over 250 ms, only when
                                // selectAnimation is set.
                                ObjectAnimator scaleX = ObjectAnimator.ofFloat(image, "scaleX", 1.0f, 1.05f, 1.0f);
                                ObjectAnimator scaleY = ObjectAnimator.ofFloat(image, "scaleY", 1.0f, 1.05f, 1.0f);
                                AnimatorSet set = new AnimatorSet();
                                set.playTogether(scaleX, scaleY);
                                set.setDuration(250L);
                                set.setInterpolator(new LinearInterpolator());
                                set.start();
                            }
                        } else if (updateState == 1) {
                            boolean selected = holder.config.selectAnimation;
                        }
                        // Re-reads the selection state instead of relying on the isSelected value
                        // from before the click.
                        holder.updateSelection(holder.isMediaSelected(mc));
                    }
                }
                return;
            }
            case 2: {
                FolderAdapter fa = (FolderAdapter) adapter;
                FragmentListener clickListener = fa.clickListener;
                if (clickListener != null) {
                    LocalMediaFolder folder = (LocalMediaFolder) viewHolder;
                    PictureSelectorFragment frag2 = clickListener.fragment;
                    // Computed from the new folder before the list is swapped.
                    frag2.u = frag2.e_3.showCameraItem && folder.b == -1;
                    frag2.v.b = frag2.u;
                    frag2.l.setTitle(folder.a());
                    SelectorConfig model = frag2.e_3;
                    LocalMediaFolder cf = model.currentFolder;
                    // Ids are compared against the folder still stored in the config;
                    // currentFolder is replaced only afterwards.
                    long currentId = cf.b;
                    long newId = folder.b;
                    if (model.pagedLoading) {
                        if (newId != currentId) {
                            // These fields are written onto the folder being left. cf.i keeps the
                            // page counter c, which the else branch restores from folder.i.
                            cf.h = frag2.v.c;
                            cf.i = frag2.c;
                            cf.j = frag2.j.c;
                            // An empty folder, or one whose j is set, restarts at page 1 and
                            // requests pageSize items through the callback.
                            if (folder.aa().size() <= 0 || folder.j) {
                                frag2.c = 1;
                                frag2.e_3.getClass();
                                frag2.d_3.h(folder.b, frag2.c, frag2.e_3.pageSize, new PageLoadCallback(clickListener, 0));
                            } else {
                                frag2.g0(folder.aa());
                                frag2.c = folder.i;
                                frag2.j.setEnabledLoadMore(folder.j);
                                frag2.j.smoothScrollToPosition(0);
                            }
                        }
                    } else if (newId != currentId) {
                        frag2.g0(folder.aa());
                        frag2.j.smoothScrollToPosition(0);
                    }
                    // This runs on every click, including the same folder, and the popup closes
                    // either way.
                    frag2.e_3.currentFolder = folder;
                    frag2.w.dismiss();
                }
                return;
            }
            case 1: {
                ((PreviewHolder) viewHolder).getClass();
                PictureSelectorPreviewFragment preview = (PictureSelectorPreviewFragment) adapter;
                // A() runs only when at least one item is selected.
                boolean isNotEmpty = preview.e_3.selectedResult.size() > 0;
                preview.e_3.getClass();
                if (isNotEmpty) {
                    preview.A();
                }
                return;
            }
            default: {
                // A value of -1 means the holder is no longer bound. Together with the size check,
                // this keeps a late click from indexing outside items.
                int pos = ((BaseViewHolder) viewHolder).getBindingAdapterPosition();
                WordExpandAdapter wea = (WordExpandAdapter) adapter;
                if (wea.childPlayListener != null && pos != -1 && pos < wea.items.size()) {
                    wea.childPlayListener.onChildPlayClick(pos);
                }
                return;
            }
        }
    }
}
