/*
 * Handles replies to note-saving requests on the ArticleTakeNotesFragment held as the presenter's
 * view. Every branch hides the progress indicator and shows a toast. Kind 0 also posts a
 * TaggedValue(10) event, and kind 2 also pushes the edited text back into the notes list that
 * opened the edit dialog. Success kinds toast the response message; failure kinds toast the error
 * message or an empty string.
 */
package app.article.reading;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ArticleNoteBean;
import com.tellario.vision.ui.article.dialog.ArticleNoteEditDialog;
import com.tellario.vision.ui.article.fragment.ArticleNotesListFragment;
import com.tellario.vision.ui.article.fragment.ArticleTakeNotesFragment;
import com.tellario.vision.ui.article.fragment.NotesListCallback;

import app.ui.adapter.TaggedDispatcher;
import app.ui.binding.ArticleTakeNotesBinding;
import app.util.EventUtils;
import app.tag.TaggedValue;
import progress.ProgressHelper;

import java.util.ArrayList;

public final class NoteSaveCallback implements a5.b_2 {
  /**
   * Only 0, 1 and 2 have their own branches; any other value behaves like a failure handler.
   */
  public final int kind;
  public final ArticleNotePresenter owner;

  // Always selects the note-update handler; the kind argument is ignored.
  public NoteSaveCallback(ArticleNotePresenter owner, int kind) {
    this.kind = 2;
    this.owner = owner;
  }

  @Override
  public final void accept(Object object) {
    switch (this.kind) {
      case 0:
        BaseResponse baseResponse1 = (BaseResponse) object;
        ArticleTakeNotesFragment articleTakeNotesFragment1 =
            (ArticleTakeNotesFragment) this.owner.view;
        String msg1 = baseResponse1 != null ? baseResponse1.getMsg() : null;
        // getClass() throws NullPointerException when the view is null, so nothing else in the
        // branch runs without a view.
        articleTakeNotesFragment1.getClass();
        EventUtils.postEvent(new TaggedValue(10));
        ProgressHelper.hideProgress();
        articleTakeNotesFragment1.showToast(msg1);
        break;
      case 1:
        Throwable error1 = (Throwable) object;
        ArticleTakeNotesFragment articleTakeNotesFragment2 =
            (ArticleTakeNotesFragment) this.owner.view;
        String msg2 = error1 != null ? error1.getMessage() : "";
        articleTakeNotesFragment2.getClass();
        ProgressHelper.hideProgress();
        articleTakeNotesFragment2.showToast(msg2);
        break;
      case 2:
        BaseResponse baseResponse2 = (BaseResponse) object;
        ArticleTakeNotesFragment articleTakeNotesFragment3 =
            (ArticleTakeNotesFragment) this.owner.view;
        String msg3 = baseResponse2 != null ? baseResponse2.getMsg() : null;
        articleTakeNotesFragment3.getClass();
        ProgressHelper.hideProgress();
        articleTakeNotesFragment3.showToast(msg3);
        TaggedDispatcher noteEditListener = articleTakeNotesFragment3.presenter2;
        // Without a dispatcher the branch ends after the toast; both the list update and the
        // dialog dismissal need one.
        if (noteEditListener != null) {
          int noteId = articleTakeNotesFragment3.noteId;
          String content = ((ArticleTakeNotesBinding) articleTakeNotesFragment3.binding)
            .noteInput.getText().toString();
          ArticleNoteEditDialog articleNoteEditDialog =
              (ArticleNoteEditDialog) noteEditListener.target;
          NotesListCallback notesListCallback = articleNoteEditDialog.noteEditCallback;
          if (notesListCallback != null) {
            int position = articleNoteEditDialog.position;
            ArticleNotesListFragment articleNotesListFragment = notesListCallback.fragment;
            // Fast path: when position lies within the list and the note there has the same id,
            // only that row is changed and refreshed. Any mismatch falls back to
            // updateNoteContent. For example, position 3 in a list of size 2 falls back, as does a
            // list where position 3 now holds a different id.
            if (position >= 0) {
              ArrayList arrayList = articleNotesListFragment.notes;
              if (position < arrayList.size()) {
                ArticleNoteBean articleNoteBean1 = (ArticleNoteBean) arrayList.get(position);
                if (articleNoteBean1.getId() == noteId) {
                  ArticleNoteBean articleNoteBean2 = (ArticleNoteBean) arrayList.get(position);
                  articleNoteBean2.setContent(content);
                  articleNotesListFragment.adapter.notifyItemChanged(position);
                } else {
                  ArticleNotesListFragment.updateNoteContent(articleNotesListFragment, noteId, content);
                }
              } else {
                ArticleNotesListFragment.updateNoteContent(articleNotesListFragment, noteId, content);
              }
            } else {
              ArticleNotesListFragment.updateNoteContent(articleNotesListFragment, noteId, content);
            }
          }
          // Reached whenever the dispatcher exists, even if the dialog has no callback, so the
          // dialog closes whether or not the list was updated.
          articleNoteEditDialog.dismiss();
          break;
        }
        break;
      default:
        Throwable error2 = (Throwable) object;
        ArticleTakeNotesFragment articleTakeNotesFragment4 =
            (ArticleTakeNotesFragment) this.owner.view;
        String msg4 = error2 != null ? error2.getMessage() : "";
        articleTakeNotesFragment4.getClass();
        ProgressHelper.hideProgress();
        articleTakeNotesFragment4.showToast(msg4);
        break;
    }
  }

  /**
   * Unlike the two-argument constructor, this one keeps the given kind; the byte only makes the
   * signatures differ.
   */
  public NoteSaveCallback(ArticleNotePresenter owner, int kind, byte unused) {
    this.kind = kind;
    this.owner = owner;
  }
}
