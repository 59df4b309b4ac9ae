/*
 * Shows a media-folder list below an anchor, fades that anchor in and out, and rotates the arrow
 * of the owning PictureSelectorFragment on open and close. setFolders fills the adapter and caps
 * the list height. showAsDropDown shows the popup only when folders exist, then re-marks each
 * folder against the selected media in the SelectionConfig. dismiss works in two steps: it fades
 * the anchor, rotates the arrow and posts a DispatchTask, while the window itself closes through
 * superDismiss, exposed as the static dismissImmediately.
 */
package app.ui.picker;

import app.picker.FolderAdapter;
import app.picker.anim.ArrowAnimator;
import app.picker.config.SelectionConfig;
import app.picker.listener.FolderPopupListener;
import app.ui.adapter.DispatchTask;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

public final class FolderPopup extends PopupWindow {
   public SelectionConfig config;
   public FolderPopupListener listener;
   public RecyclerView recyclerView;
   public FolderAdapter adapter;
   public View anchorView;
   /**
    * True from the first dismiss until the next showAsDropDown that has folders; while it is set,
    * dismiss returns at once.
    */
   public boolean dismissing;
   /**
    * List height used once the popup holds more than 8 folders.
    */
   public int itemHeight;

   public static void dismissImmediately(FolderPopup popup) {
      popup.superDismiss();
   }

   public final void setFolders(List<LocalMediaFolder> folders) {
      FolderAdapter folderAdapter = this.adapter;
      // The adapter gets its own copy, so later changes to the caller's list are not seen.
      folderAdapter.folders = new ArrayList<>(folders);
      this.adapter.notifyDataSetChanged();
      ViewGroup.LayoutParams params = this.recyclerView.getLayoutParams();
      int count = folders.size();
      int height;
      // More than 8 folders pins the list to itemHeight, and 8 or fewer set the height to -2. For
      // example, 9 folders give itemHeight and 8 give -2.
      if (count > 8) {
         height = this.itemHeight;
      } else {
         height = -2;
      }

      params.height = height;
   }

   public final LocalMediaFolder getFirstFolder() {
      // Returns null when the adapter holds no folders.
      if (this.adapter.getFolders().size() > 0 && this.adapter.getFolders().size() > 0) {
         return (LocalMediaFolder) this.adapter.getFolders().get(0);
      }

      return null;
   }

   @Override
   public final void dismiss() {
      if (this.dismissing) {
         return;
      }

      // The anchor goes fully transparent immediately, before the window closes.
      this.anchorView.setAlpha(0);
      FolderPopupListener popupListener = this.listener;
      if (popupListener != null) {
         PictureSelectorFragment fragment = popupListener.fragment;
         ArrowAnimator.rotateArrow(fragment.l.getImageArrow(), false);
      }

      this.dismissing = true;
      // The window is not closed here; the posted task runs later from the anchor's message queue.
      this.anchorView.post(new DispatchTask(this, 7));
   }

   @Override
   public final void showAsDropDown(View anchor) {
      this.adapter.getFolders();
      // With no folders nothing is shown, and dismissing keeps its previous value.
      if (this.adapter.getFolders().size() != 0) {
         if (Build.VERSION.SDK_INT == 24) {
            // on API 24 the popup is placed explicitly below the anchor
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // The y offset is the anchor's window y plus its height; for example, a top of 200 and
            // a height of 48 give 248.
            this.showAtLocation(anchor, 0, 0, location[1] + anchor.getHeight());
         } else {
            super.showAsDropDown(anchor);
         }

         // Clearing the flag lets the next dismiss run its full sequence.
         this.dismissing = false;
         FolderPopupListener popupListener = this.listener;
         if (popupListener != null) {
            PictureSelectorFragment fragment = popupListener.fragment;
            ArrowAnimator.rotateArrow(fragment.l.getImageArrow(), true);
         }

         // Fades the anchor back to full opacity over 250 ms, after a 250 ms delay.
         this.anchorView.animate().alpha(1.0F).setDuration(250L).setStartDelay(250L).start();
         SelectionConfig selection = this.config;
         ArrayList<LocalMediaFolder> folders = this.adapter.getFolders();
         int folderIndex = 0;

         // mark every folder that holds a selected item (or the "all" folder)
         while (true) {
            int folderCount = folders.size();
            if (folderIndex >= folderCount) {
               break;
            }

            LocalMediaFolder folder = folders.get(folderIndex);
            // Each folder's g flag is cleared first so that marks from an earlier show disappear;
            // the inner scan stops at the first match.
            folder.g = false;
            this.adapter.notifyItemChanged(folderIndex);
            int mediaIndex = 0;

            while (true) {
               int selectedCount = selection.selectedMedia.size();
               if (mediaIndex >= selectedCount) {
                  break;
               }

               LocalMedia media = (LocalMedia) selection.getSelectedMedia().get(mediaIndex);
               // The b == -1L test sits inside the media loop, so with no selected media no folder
               // is marked, that one included.
               if (TextUtils.equals(folder.a(), media.af) || folder.b == -1L) {
                  folder.g = true;
                  this.adapter.notifyItemChanged(folderIndex);
                  break;
               }

               ++mediaIndex;
            }

            ++folderIndex;
         }
      }
   }

   private void superDismiss() {
      super.dismiss();
   }
}
