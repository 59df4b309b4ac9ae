package app.ui.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** Feeds every intercepted touch event to the gesture detector without consuming it. */
public final class GestureTouchListener extends RecyclerView.SimpleOnItemTouchListener {
  public final GestureDetector detector;
  public GestureTouchListener(GestureDetector detector) { this.detector = detector; }
  @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    detector.onTouchEvent(e);
    // Returning false leaves scrolling and the children's own touch handling to the RecyclerView.
    return false;
  }
}
