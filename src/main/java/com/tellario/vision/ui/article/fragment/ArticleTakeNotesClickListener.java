/*
 * Click handler for the note-taking page with two actions. Index 0 shows a confirm popup with the
 * leave warning texts, and sets two handlers on it: a PermissionHelper built with 15 and an
 * ArticleTakeNotesSubmitCallback, whose onTrigger clears the note input. Any other index requires
 * a non-blank note, then opens CollectAlbumListDialog with type 7 and the fragment's albumId as
 * arguments. That dialog's callback is an ArticleTakeNotesSubmitCallback, whose onAlbumSelected
 * saves or updates the note.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.R;
import com.tellario.vision.ui.dialog.CollectAlbumListDialog;

import app.ui.binding.ArticleTakeNotesBinding;
import app.callback.PermissionHelper;
import app.popup.PopupConfig;
import app.util.StringUtil2;

public final class ArticleTakeNotesClickListener implements View.OnClickListener {
   public final int index;
   public final ArticleTakeNotesFragment fragment;

   public ArticleTakeNotesClickListener(ArticleTakeNotesFragment fragment,int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      switch (index) {
         case 0 -> {
            ArticleTakeNotesFragment fragment = this.fragment;
            Context context = fragment.context;
            PopupConfig config = new PopupConfig();
            String title = fragment.getString(R.string.tip);
            String content = fragment.getString(R.string.tip_leave);
            String continueText = fragment.getString(R.string.continue_leave);
            String cancelText = fragment.getString(R.string.cancel);
            ArticleTakeNotesSubmitCallback submitCallback = new ArticleTakeNotesSubmitCallback(fragment);
            PermissionHelper permissionHelper = new PermissionHelper(15);
            // The popup is built with the dialog_confirm layout, and its button texts, handlers
            // and config are all assigned before q() is called on it.
            ConfirmPopupView popupView = androidx.constraintlayout.core.motion.key.b_2.f(context, title, content,
                    R.layout.dialog_confirm, null);
            popupView.A = continueText;
            popupView.B = cancelText;
            popupView.w = permissionHelper;
            popupView.x = submitCallback;
            popupView.b = config;
            popupView.q();
         }
         default -> {
            ArticleTakeNotesFragment fragment = this.fragment;
            // A blank note stops here with the word hint toast, so an empty note never reaches the
            // album dialog.
            if (StringUtil2.isBlankEditable(((ArticleTakeNotesBinding) fragment.binding).contentInput.getText())) {
               fragment.showToast(fragment.getString(R.string.word_hint));
            } else {
               Bundle args = new Bundle();
               args.putInt("type", 7);
               args.putInt("albumId", fragment.albumId);
               CollectAlbumListDialog dialog = new CollectAlbumListDialog();
               // Each click builds a new ArticleTakeNotesSubmitCallback, separate from the one the
               // popup in case 0 uses.
               dialog.callback = new ArticleTakeNotesSubmitCallback(fragment);
               dialog.setArguments(args);
               // "CollectNoteDialog" is the tag the dialog is shown under in the child fragment
               // manager.
               dialog.show(fragment.getChildFragmentManager(), "CollectNoteDialog");
            }
         }
      }
   }
}
