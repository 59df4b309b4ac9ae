package app.crop;

import android.view.GestureDetector;

/** Gesture listener base of the crop screens: the platform's SimpleOnGestureListener. */
public class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {
}
