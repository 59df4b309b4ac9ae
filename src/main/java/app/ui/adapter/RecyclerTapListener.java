/*
 * Handles gestures on one word strip for a fixed row position, casting the adapter by adapterType
 * and calling that adapter's static word handler. Each callback first checks whether a word view
 * lies under the touch point. A single tap off any word reports a null word with the row position,
 * while a double tap off a word does nothing. Both tap callbacks return true whether or not
 * anything was reported. A new instance is made on each bind, so position always matches the row
 * as last bound.
 */
package app.ui.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterItemView;

/**
 * Turns taps and double taps on a word strip into word events of the owning adapter.
 * A single tap beside the words reports no word, only the row position.
 */
public final class RecyclerTapListener extends GestureDetector.SimpleOnGestureListener {

    public final AdapterItemView  adapter;
    public final RecyclerView  recyclerView;
    public final int           position;
  public final  int    adapterType ;// 0: SubtitleAdapter, otherwise WordSubtitleAdapter

  public RecyclerTapListener( AdapterItemView  adapter , RecyclerView recyclerView , int position ,int adapterType  ) {
      this.adapterType=adapterType;
      this.adapter      = adapter;
      this.recyclerView = recyclerView;
      this.position     = position;
    }

    @Override
    public boolean onDown(MotionEvent e) {
      // Type 1 reports the down event as handled; every other type keeps the default result.
      if (adapterType==1){
        return true;
      } else {
        return super.onDown(e);
      }

    }

    /**
     * The detector only confirms a single tap after ruling out a double tap, so one double tap
     * never also runs this handler.
     */
    @Override public boolean onSingleTapConfirmed(MotionEvent e) {
      if (adapterType==0){
        SubtitleAdapter subtitleAdapter = (SubtitleAdapter) adapter;
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null) {
          // Passes the row position, with false marking a single tap.
          SubtitleAdapter.dispatchTap(subtitleAdapter, recyclerView, e, position, false);
        } else if (subtitleAdapter.listener != null) {
          // A tap beside the words still reaches the listener, with a null word and the row
          // position.
          subtitleAdapter.listener.onWordClick(null, position);
        }
        return true;
      } else {
          WordSubtitleAdapter wordAdapter = (WordSubtitleAdapter) adapter;
          View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
          if (child != null) {
            WordSubtitleAdapter.handleWordTouch(wordAdapter, recyclerView, e,position, false);
          } else if (wordAdapter.listener != null) {
            // As in the subtitle branch, a null word reports a tap on the row outside any word.
            wordAdapter.listener.onWordHighlighted(null, position);
          }
          return true;
        }
    }

    @Override public boolean onDoubleTap(MotionEvent e) {
      if (adapterType==0){
        SubtitleAdapter subtitleAdapter = (SubtitleAdapter) adapter;
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null) {
          // Passes true so the handler treats it as a double tap; a double tap off any word is
          // ignored but still returns true.
          SubtitleAdapter.dispatchTap(subtitleAdapter, recyclerView, e, position, true);
        }
        return true;
      } else {
        WordSubtitleAdapter wordAdapter = (WordSubtitleAdapter) adapter;
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null) {
          WordSubtitleAdapter.handleWordTouch(wordAdapter, recyclerView, e, position, true);
        }
        return true;
      }
    }
  }
