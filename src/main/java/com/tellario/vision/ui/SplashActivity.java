/*
 * Runs the splash screen: a bundled clip plays on a TextureView over a poster image, and a consent
 * dialog appears until the user agrees. Each setupVideo call bumps playToken, and every player and
 * surface callback keeps the token it was made with, so isCurrentPlayer drops events from replaced
 * players. Playback end, errors and a badge tap lead to navigateToTabs when consent existed at
 * setup; the jump timer's PrivacyCallback rechecks stored consent instead. navigateToTabs sets
 * finishing first, which turns later callbacks and configuration changes into no-ops.
 */
package com.tellario.vision.ui;

import app.util.CallbackCountDownTimer;
import app.util.FileUtils;
import app.util.SettingsStore;
import app.util.StringUtil2;
import mvp.BasePresenter;
import app.navigation.ActivityNavigator;
import app.ui.binding.VideoBinding;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseActivity;
import com.google.android.material.bottomappbar.HidePosterTask;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;
import com.tellario.vision.ui.dialog.ApplicationAuthorityDialog;
import com.tencent.mmkv.MMKV;

import app.popup.PopupConfig;

import java.io.IOException;

public class SplashActivity extends BaseActivity<BasePresenter, VideoBinding> {

    /**
     * Replaced in startPlayback and nulled by releasePlayer; listeners compare their captured
     * player against it.
     */
    public MediaPlayer mediaPlayer;
    public Surface surface;
    /**
     * True once a player was started on the current surface. tryStartPlayback refuses a second
     * start while it is set, and releasePlayer clears it.
     */
    public boolean surfaceReady = false;
    /**
     * One-way flag set by navigateToTabs. Once true, isCurrentPlayer is false for every player,
     * and no new playback or navigation begins.
     */
    public boolean finishing = false;
    /**
     * Reset for each new player and set by SplashInfoListener when that player's first video frame
     * renders.
     */
    public boolean videoStarted = false;
    /**
     * Generation counter incremented by setupVideo; callbacks built with an older value are
     * ignored.
     */
    public int playToken = 0;
    /**
     * Delayed task posted by SplashPreparedListener, kept here so cancelHideTask can remove it
     * from mainHandler.
     */
    public HidePosterTask hideTask;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Two-second timer whose finish callback is a PrivacyCallback; continueLaunch restarts it.
     */
    public CallbackCountDownTimer jumpTimer;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Inflates the splash layout and looks up the label, container, cover, badge and video views
     * in that order. The first view that is absent stops the chain, and its ID, still held in id,
     * names it in the thrown exception. Only the cover, badge and video go into VideoBinding,
     * beside the root.
     */
    @NonNull
    @Override
    public final ViewBinding createBinding() {
        View rootView = getLayoutInflater().inflate(2131492911, null, false);
        int id = 2131296952;
        AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
        if (label != null) {
            id = 2131296953;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = 2131297670;
                AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
                if (cover != null) {
                    id = 2131297671;
                    ShapeTextView badge = ViewBindings.findChildViewById(rootView, id);
                    if (badge != null) {
                        id = 2131297804;
                        TextureView video = ViewBindings.findChildViewById(rootView, id);
                        if (video != null) {
                            return new VideoBinding((FrameLayout) rootView, cover, badge, video);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * No presenter is used, so the base class receives null.
     */
    @Nullable
    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    /**
     * The consent value read here is captured by every listener made in this pass, so agreeing
     * later does not change what those listeners do. PrivacyCallback and onConfigurationChanged
     * read the stored value again instead.
     */
    @Override
    public final void initView() {
        handleDeepLink(getIntent());

        getResources().getConfiguration();
        binding.cover.setImageResource(R.mipmap.splash_portrait);

        SettingsStore.putValue("isDialogShow", false);
        SettingsStore.putValue("isShow", false);

        // Created but not started here; continueLaunch starts it after the user consents.
        jumpTimer = new CallbackCountDownTimer(2000L);
        jumpTimer.callback = new PrivacyCallback(this);

        // Both flags are written as 0 on every launch, overwriting any earlier value.
        MMKV.mmkvWithID("first").encode("is_hidden_analysis", 0);
        MMKV.mmkvWithID("first").encode("is_hidden_push", 0);
        MMKV.mmkvWithID("first").encode("appVersion", FileUtils.getAppVersion(activity));

        boolean hasAgreed = MMKV.mmkvWithID("first").getBoolean("agree_privacy", false);
        getResources().getConfiguration();
        setupVideo(hasAgreed);

        // The config marks the dialog cancelable but not outside-cancelable, with no title or
        // close button. Its confirm listener is a PrivacyCallback, which moves on only once
        // consent is stored.
        if (!hasAgreed) {
            ApplicationAuthorityDialog swipeVideoDialog = new ApplicationAuthorityDialog(activity);
            swipeVideoDialog.setOnAuthorityConfirmListen(new PrivacyCallback(this));
            PopupConfig c = new PopupConfig();
            c.cancelable = true;
            c.outsideCancelable = false;
            c.showTitle = false;
            c.showCloseButton = false;
            swipeVideoDialog.popupConfig = c;
            swipeVideoDialog.show();
        }

        // The badge skips to the tabs only when consent existed at this point; before consent a
        // tap does nothing.
        binding.badge.setOnClickListener(new SplashClickListener(this, hasAgreed));
    }

    /**
     * Returns early for a null intent, missing data, or a URI whose scheme or host does not match,
     * compared case-insensitively; the path is compared exactly.
     */
    public static void handleDeepLink(android.content.Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) return;
        String scheme = data.getScheme();
        if (!"starreadvision".equalsIgnoreCase(scheme)) return;
        String host = data.getHost();
        if (!"open".equalsIgnoreCase(host)) return;
        String path = data.getPath();
        boolean isLogin = "/login".equals(path);
    }

    /**
     * Clears the drawable as well as hiding the cover, so the image must be set again before the
     * poster can show.
     */
    public final void hidePoster() {
        if (binding == null) return;
        binding.cover.setImageDrawable(null);
        binding.cover.setVisibility(View.GONE);
    }

    /**
     * Failure fallback: hides the video and makes it transparent so only the poster remains.
     */
    public final void showPoster() {
        if (binding == null) return;
        binding.video.setVisibility(View.GONE);
        binding.video.setAlpha(0f);
        binding.cover.setVisibility(View.VISIBLE);
    }

    /**
     * True only for the newest player of the newest setup pass while not finishing. For example,
     * after a second setupVideo the token is 2, so a listener built with token 1 gets false.
     */
    public final boolean isCurrentPlayer(MediaPlayer player, int playIndex) {
        return player == mediaPlayer && playIndex == playToken && !finishing;
    }

    /**
     * Builds a fresh player on the current surface, attaches listeners tagged with playIndex and
     * prepares it asynchronously; playback starts in SplashPreparedListener. mediaPlayer is
     * assigned before the setup calls, so if one throws, the caller's releasePlayer can still free
     * it.
     */
    public final void startPlayback(Uri uri, boolean hasAgreed, int playIndex) throws IOException {
        videoStarted = false;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setSurface(surface);
        player.setDataSource(this, uri);
        player.setLooping(false);
        player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

        player.setOnPreparedListener(new SplashPreparedListener(this, player, playIndex, hasAgreed));
        player.setOnInfoListener(new SplashInfoListener(this, player, playIndex));
        player.setOnCompletionListener(new SplashCompletionListener(this, player, playIndex, hasAgreed));
        player.setOnErrorListener(new SplashErrorListener(this, player, playIndex, hasAgreed));
        player.prepareAsync();
    }

    /**
     * Both the isAvailable path in setupVideo and onSurfaceTextureAvailable can reach here for the
     * same token, and surfaceReady lets only the first through. Any failure shows the poster,
     * frees what was created, and goes on to the tabs only with consent.
     */
    public final void tryStartPlayback(SurfaceTexture texture, Uri uri, boolean hasAgreed, int expectedToken) {
        if (surfaceReady || texture == null || expectedToken != playToken || finishing) return;

        try {
            surface = new Surface(texture);
            startPlayback(uri, hasAgreed, expectedToken);
            // Set only after startPlayback returns, so a failed attempt leaves it false.
            surfaceReady = true;
        } catch (Exception e) {
            showPoster();
            releasePlayer();
            if (hasAgreed) {
                navigateToTabs();
            }
        }
    }

    /**
     * Picks the lite clip on low-RAM devices and builds an android.resource URI for it. It resets
     * the video view to alpha 0 over a visible poster, so the poster shows until the first frame
     * renders.
     */
    public final void setupVideo(boolean hasAgreed) {
        // Each setup gets a new token so callbacks from older players are ignored
        final int playToken = ++this.playToken;

        String pkgName = getPackageName();
        android.app.ActivityManager am = (android.app.ActivityManager)
                getSystemService(android.content.Context.ACTIVITY_SERVICE);
        boolean isLite = am != null && am.isLowRamDevice();
        int resId = isLite ? R.raw.splash_vertical_lite : R.raw.splash_vertical;
        final Uri uri = Uri.parse("android.resource://" + pkgName + "/" + resId);

        if (binding != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            binding.video.setLayoutParams(lp);
        }
        binding.video.setOpaque(false);
        binding.video.setAlpha(0f);
        binding.video.setVisibility(View.VISIBLE);
        binding.cover.setVisibility(View.VISIBLE);
        binding.badge.setVisibility(View.VISIBLE);

        // The listener carries this pass's token. If the texture already exists, playback is
        // started right away below instead of waiting for the listener.
        binding.video.setSurfaceTextureListener(new SplashSurfaceListener(this, uri, hasAgreed, playToken));

        if (binding.video.isAvailable()) {
            tryStartPlayback(binding.video.getSurfaceTexture(), uri, hasAgreed, playToken);
        }
    }

    /**
     * Can be called repeatedly: it cancels the hide task, clears surfaceReady, and frees the
     * player and surface only if they are present. Listeners are detached first so the stopped
     * player sends no more callbacks. Each detach and the stop swallow exceptions so that release
     * still runs when the player is in a bad state.
     */
    public final void releasePlayer() {
        cancelHideTask();
        surfaceReady = false;
        if (mediaPlayer == null) {
            if (surface != null) {
                surface.release();
                surface = null;
            }
            return;
        }
        try { mediaPlayer.setOnPreparedListener(null); } catch (Exception ignored) {}
        try { mediaPlayer.setOnInfoListener(null); } catch (Exception ignored) {}
        try { mediaPlayer.setOnErrorListener(null); } catch (Exception ignored) {}
        try { mediaPlayer.setOnCompletionListener(null); } catch (Exception ignored) {}
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException ignored) {}
        mediaPlayer.release();
        mediaPlayer = null;
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    /**
     * Removes a pending poster-hide task so it cannot act on a player that has since finished,
     * failed or been replaced.
     */
    public final void cancelHideTask() {
        if (hideTask != null) {
            mainHandler.removeCallbacks(hideTask);
            hideTask = null;
        }
    }

    /**
     * The user has just agreed to the privacy terms: the jump timer runs, and once it fires the
     * stored consent lets it open the tabs.
     */
    public final void continueLaunch() {
        if (finishing) {
            return;
        }
        if (jumpTimer != null) {
            jumpTimer.cancel();
            jumpTimer.start();
        } else {
            navigateToTabs();
        }
    }

    /**
     * Runs once: finishing is set before anything else, so any second caller (timer, completion,
     * error or badge) returns at once. It tears down playback and stores the secure ANDROID_ID
     * under "deviceModel" when that key is blank. Then it starts TabsActivity and finishes this
     * activity.
     */
    public final void navigateToTabs() {
        if (finishing) return;
        finishing = true;
        releasePlayer();
        hidePoster();
        String did = MMKV.mmkvWithID("first").getString("deviceModel", "");
        if (StringUtil2.isBlank(did)) {
            did = android.provider.Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            MMKV.mmkvWithID("first").encode("deviceModel", did);
        }

        ActivityNavigator.start(activity, TabsActivity.class);
        finish();
    }

    /**
     * Restarts the splash for the new configuration: the old player is released, and setupVideo
     * runs with a new token and the consent value stored now.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (binding == null || finishing) return;
        releasePlayer();
        hidePoster();
        // hidePoster cleared the drawable, so it is set again here.
        binding.cover.setImageResource(R.mipmap.splash_portrait);
        boolean hasAgreed = MMKV.mmkvWithID("first").getBoolean("agree_privacy", false);
        setupVideo(hasAgreed);
    }

    /**
     * Cancels the timer so its PrivacyCallback cannot navigate after destruction, then frees the
     * player and surface.
     */
    @Override
    public final void onDestroy() {
        if (jumpTimer != null) {
            jumpTimer.cancel();
        }
        releasePlayer();
        hidePoster();
        super.onDestroy();
    }

    /**
     * Keeps getIntent current for later reads and handles the deep link of the new intent.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleDeepLink(intent);
    }
}
