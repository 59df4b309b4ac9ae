/*
 * Holds a FrameLayout root and the player view inside it; the constructor stores both as given and
 * getRoot returns the frame, so the caller must find the player view before building this object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public final class PlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SuperPlayerView playerView;

  public PlayerBinding(@NonNull FrameLayout rootView, @NonNull SuperPlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
