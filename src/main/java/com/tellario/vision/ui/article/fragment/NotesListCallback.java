/*
 * Handles child taps, pull-to-refresh and load-more for the article notes list. Child taps are
 * routed by view id. "More" opens an ArticleNoteEditDialog filled from the note, "delete" asks for
 * confirmation with a CollectChoiceListener, and "study invite" shares the stored invite URL.
 * Refresh and load-more change the fragment's page counter and then call loadNotes.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleNoteBean;
import com.tellario.vision.ui.article.dialog.ArticleNoteEditDialog;
import com.tellario.vision.ui.dialog.ShareAppDialog;

import callback.CancelAction;
import notes.CollectChoiceListener;
import app.popup.PopupConfig;
import listener.ItemClickListener;
import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;
import app.util.SettingsStore;
import app.util.StringUtil2;

public final class NotesListCallback implements ItemClickListener, RefreshCallback, SimpleAction {
    public final ArticleNotesListFragment fragment;

    @Override
    public void onItemChildClick(int position, View view) {
        int id = view.getId();
        // The note id is read for every tap, so position must be valid even for the invite button.
        // Only the delete branch uses the id.
        int id2 = this.fragment.notes.get(position).getId();
        if (id == R.id.action_note_more) {
            ArticleNoteBean noteBean = this.fragment.notes.get(position);
            Bundle bundle = new Bundle();
            // The dialog gets the list position plus the note's book, chapter, note and album ids,
            // its subtitle text and its note text.
            bundle.putInt("position", position);
            bundle.putInt("bookId", noteBean.getBook_id());
            bundle.putInt("itemId", noteBean.getBook_chapter_id());
            bundle.putInt("noteId", noteBean.getId());
            bundle.putInt("albumId", noteBean.getAlbum_id());
            bundle.putString("subtitlesText", noteBean.getVtt_body());
            bundle.putString("subtitlesNote", noteBean.getContent());
            ArticleNoteEditDialog dialog = new ArticleNoteEditDialog();
            dialog.setArguments(bundle);
            // Edit results come back to a new NotesListCallback bound to the same fragment.
            dialog.noteEditCallback = new NotesListCallback(this.fragment);
            dialog.show(this.fragment.getChildFragmentManager(), "articleNoteEditDialog");
        } else if (id == R.id.action_note_delete) {
            Context context = this.fragment.context;
            PopupConfig config = new PopupConfig();
            String string = this.fragment.getString(R.string.delete_note_title);
            String string2 = this.fragment.getString(R.string.delete_note_desc);
            String string3 = this.fragment.getString(R.string.cancel);
            String string4 = this.fragment.getString(R.string.ok);
            // The confirm listener receives the note id and list position. Cancel uses
            // CancelAction(15).
            CollectChoiceListener choiceListener = new CollectChoiceListener(id2, position, this.fragment);
            CancelAction cancelAction = new CancelAction(15);
            ConfirmPopupView popupView = androidx.constraintlayout.core.motion.key.b_2.f(context, string, string2,
                    R.layout.dialog_confirm, null);
            popupView.A = string3;
            popupView.B = string4;
            popupView.w = cancelAction;
            popupView.x = choiceListener;
            popupView.b = config;
            popupView.q();
        } else if (id == R.id.action_study_invite) {
            // The invite URL comes from SettingsStore, with a default of "". When it is blank, a
            // "cannot share, no share content" toast is shown.
            String str = SettingsStore.getString("inviteUrl", "");
            if (StringUtil2.isBlank(str)) {
                this.fragment.showToast("无法分享，未获取到分享内容");
                return;
            }
            ShareAppDialog dialog2 = new ShareAppDialog(this.fragment.context, this.fragment.getString(R.string.app_name), this.fragment.getString(R.string.app_name), str);
            PopupConfig config = new PopupConfig();
            // The share popup closes on an outside touch but not on back.
            config.dismissOnTouchOutside = Boolean.TRUE;
            config.dismissOnBackPressed = Boolean.FALSE;
            dialog2.b = config;
            dialog2.q();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 before loading.
        this.fragment.page = 1;
        this.fragment.loadNotes();
    }

    @Override
    public void execute() {
        // The page is incremented before loading, so a list on page 1 next loads page 2.
        this.fragment.page++;
        this.fragment.loadNotes();
    }

    public NotesListCallback(ArticleNotesListFragment fragment) {
        this.fragment = fragment;
    }
}
