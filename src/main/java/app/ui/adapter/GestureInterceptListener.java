/*
 * Lets a GestureDetector see every touch on a RecyclerView without intercepting, so items still
 * receive their events.
 */
package app.ui.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class GestureInterceptListener extends RecyclerView.SimpleOnItemTouchListener {
  public final GestureDetector detector;

  public GestureInterceptListener(GestureDetector detector) {
    this.detector = detector;
  }

  @Override
  public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    // Returning false means the RecyclerView never takes over the gesture.
    this.detector.onTouchEvent(e);
    return false;
  }
}
