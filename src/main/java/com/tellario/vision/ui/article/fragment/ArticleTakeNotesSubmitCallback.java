/*
 * Saves the note written on ArticleTakeNotesFragment once the user picks an album, and clears the
 * note input when triggered. onAlbumSelected reads ids, subtitle data and the input text from the
 * fragment, then calls updateNote when noteId is non-zero and saveNote otherwise. The request runs
 * on the background scheduler and its results are observed on the main-thread scheduler. The chain
 * is wrapped by a DelegatingCallback on the presenter's view, results go to NoteSaveCallback
 * handlers, and the observer is registered through the presenter's addDisposable. Adding an album
 * is ignored.
 */
package com.tellario.vision.ui.article.fragment;

import com.example.core.network.bean.BaseResponse;

import java.util.HashMap;

import app.popup.TriggerAction;
import app.norlalio.CollectAlbumSelectListener;
import api.ApiService;
import app.ui.binding.ArticleTakeNotesBinding;
import app.article.dialog.DelegatingCallback;
import observers.CallbackObserver;
import operators.ObservableMap;
import operators.ObservableObserveOn;
import app.article.reading.ArticleNotePresenter;
import app.article.reading.NoteSaveCallback;
import rx.Flowable;
import rx.Observable;
import rx.Scheduler;
import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;
import rxhelper.RxHelper;
import schedulers.Schedulers;

public final class ArticleTakeNotesSubmitCallback implements CollectAlbumSelectListener, TriggerAction {
   public final ArticleTakeNotesFragment fragment;

   public ArticleTakeNotesSubmitCallback(ArticleTakeNotesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onAddAlbum() {
   }

   @Override
   public void onAlbumSelected(int albumId) {
      ArticleTakeNotesFragment fragment = this.fragment;
      fragment.showLoading();
      // A non-zero noteId takes the update path. Example: noteId 42 sends note_id 42 to
      // updateNote, while noteId 0 sends the book and chapter ids to saveNote.
      if (fragment.noteId != 0) {
         HashMap<String, Object> params = new HashMap<>();
         params.put("note_id", fragment.noteId);
         params.put("album_id", albumId);
         params.put("vtt_body", fragment.subtitlesText);
         // The text is read from the input when the album is picked, so edits made while the
         // dialog was open are included.
         params.put("content", ((ArticleTakeNotesBinding) fragment.binding).contentInput.getText().toString());
         ArticleNotePresenter presenter = (ArticleNotePresenter) fragment.presenter;
         Observable<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.context)).updateNote(params);
         Object view = presenter.view;
         Scheduler backgroundScheduler = Schedulers.BACKGROUND;
         // subscribeOn moves the request's work onto Schedulers.BACKGROUND, and both scheduler
         // arguments are the same instance.
         ObservableMap subscribed = RxHelper.subscribeOn(backgroundScheduler, "scheduler is null", request, backgroundScheduler);
         HandlerScheduler mainScheduler = SchedulerHolder.MAIN_THREAD;
         // Both guards throw before subscribe is reached, so a missing main-thread scheduler or a
         // buffer size of zero or less ends the save with an exception.
         if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
         }
         int bufferSize = Flowable.BUFFER_SIZE;
         if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
         }
         // Results are observed on the main-thread scheduler with Flowable.BUFFER_SIZE as the
         // queue size, so the handlers run where views may be touched.
         ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
         DelegatingCallback onSubscribe = new DelegatingCallback(view, 4);
         Observable withLoading = new ObservableMap(observed, onSubscribe, 0);
         // On update, the success handler gets the chosen albumId and the error handler is built
         // with 3. The save path instead builds both handlers with fixed codes, 0 and 1.
         NoteSaveCallback onSuccess = new NoteSaveCallback(presenter, albumId);
         NoteSaveCallback onError = new NoteSaveCallback(presenter, 3, (byte) 0);
         CallbackObserver observer = new CallbackObserver(onSuccess, onError);
         // subscribe starts the request, and the observer is then handed to the presenter through
         // addDisposable.
         withLoading.subscribe(observer);
         presenter.addDisposable(observer);
      } else {
         HashMap<String, Object> params = new HashMap<>();
         params.put("book_id", fragment.bookId);
         params.put("book_chapter_id", fragment.itemId);
         params.put("content", ((ArticleTakeNotesBinding) fragment.binding).contentInput.getText().toString());
         // Only the save path sends vtt_id, the fragment's subtitlesId; both paths send
         // subtitlesText as vtt_body.
         params.put("vtt_id", fragment.subtitlesId);
         params.put("vtt_body", fragment.subtitlesText);
         params.put("album_id", albumId);
         ArticleNotePresenter presenter = (ArticleNotePresenter) fragment.presenter;
         Observable<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.context)).saveNote(params);
         Object view = presenter.view;
         Scheduler backgroundScheduler = Schedulers.BACKGROUND;
         ObservableMap subscribed = RxHelper.subscribeOn(backgroundScheduler, "scheduler is null", request, backgroundScheduler);
         HandlerScheduler mainScheduler = SchedulerHolder.MAIN_THREAD;
         if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
         }
         int bufferSize = Flowable.BUFFER_SIZE;
         if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
         }
         ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
         DelegatingCallback onSubscribe = new DelegatingCallback(view, 4);
         Observable withLoading = new ObservableMap(observed, onSubscribe, 0);
         NoteSaveCallback onSuccess = new NoteSaveCallback(presenter, 0, (byte) 0);
         NoteSaveCallback onError = new NoteSaveCallback(presenter, 1, (byte) 0);
         CallbackObserver observer = new CallbackObserver(onSuccess, onError);
         withLoading.subscribe(observer);
         presenter.addDisposable(observer);
      }
   }

   /**
    * This empties the note input, and the confirm popup in ArticleTakeNotesClickListener holds
    * this object as one of its handlers.
    */
   @Override
   public void onTrigger() {
      ((ArticleTakeNotesBinding) fragment.binding).contentInput.setText("");
   }
}
