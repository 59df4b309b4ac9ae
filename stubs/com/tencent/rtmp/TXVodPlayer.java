// Stand-in for Tencent LiteAV's TXVodPlayer (SDK not served): decodes nothing. It takes a URL or
// path, finds out whether the media can be reached and how long it is (HLS playlists are read for
// their segment durations, other media through MediaMetadataRetriever), then runs a playback clock
// that reports the SDK's prepared / begin / progress / end events (or -2301 when the media cannot
// be reached) to the registered listener, and keeps pause, resume, seek, rate and stop state.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class TXVodPlayer {

    private static final String TAG = "TXVodPlayer";
    /** Progress events never come more often than this, whatever the config asks. */
    private static final int MIN_PROGRESS_INTERVAL_MS = 100;
    /** System property naming where remote media is fetched from on this machine. */
    public static final String MEDIA_URL_PROPERTY = "tellario.mediaUrl";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = this::onProgressTick;

    private TXVodPlayConfig config = new TXVodPlayConfig();
    private ITXVodPlayListener listener;
    private boolean autoPlay = true;
    private boolean loop;
    private boolean mute;
    private int volume = 100;
    private boolean requestAudioFocus = true;
    private float rate = 1.0f;
    private float pendingStartTime;
    private Surface surface;

    /** Incremented by every start and stop, so a probe answer for an earlier media is dropped. */
    private int generation;
    private String playUrl;
    private boolean loading;
    private boolean prepared;
    private boolean began;
    /** Playback was asked for (auto play or resume) and not paused since. */
    private boolean wantPlay;
    /** The clock is running. */
    private boolean running;
    private float durationSec;
    /** Position at {@link #anchorUptime}, in seconds. */
    private float anchorPositionSec;
    private long anchorUptime;

    public TXVodPlayer(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config != null ? config : new TXVodPlayConfig();
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /** With auto play off, a started media stays paused after PREPARED until {@link #resume()}. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Position in seconds at which the next {@link #startVodPlay(String)} begins. */
    public void setStartTime(float seconds) {
        this.pendingStartTime = Math.max(0f, seconds);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setAudioPlayoutVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    /** Whether the SDK itself takes audio focus; this stand-in plays no sound either way. */
    public boolean setRequestAudioFocus(boolean request) {
        this.requestAudioFocus = request;
        return true;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setRate(float rate) {
        if (rate <= 0f) return;
        if (running) {
            reanchor();
            this.rate = rate;
            scheduleTick();
        } else {
            this.rate = rate;
        }
    }

    public int startVodPlay(String url) {
        if (url == null || url.trim().isEmpty()) {
            Log.w(TAG, "startVodPlay: empty url");
            return -1;
        }
        resetState();
        final int gen = ++generation;
        playUrl = url.trim();
        loading = true;
        wantPlay = autoPlay;
        anchorPositionSec = pendingStartTime;
        pendingStartTime = 0f;
        final String target = playUrl;
        final Map<String, String> headers = config.getHeaders();
        Thread probe = new Thread(() -> {
            ProbeResult result = probe(target, headers);
            mainHandler.post(() -> onProbed(gen, result));
        }, "TXVodPlayer-probe");
        probe.setDaemon(true);
        probe.start();
        return 0;
    }

    /** A cloud file named by app and file id: there is no cloud service here, so it fails. */
    public int startVodPlay(TXPlayerAuthBuilder builder) {
        resetState();
        final int gen = ++generation;
        mainHandler.post(() -> {
            if (gen == generation) {
                fireError(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "cloud file id playback is not available");
            }
        });
        return 0;
    }

    public void startVodPlay(TXPlayInfoParams params) {
        if (params != null && params.getUrl() != null) {
            startVodPlay(params.getUrl());
        } else {
            startVodPlay((TXPlayerAuthBuilder) null);
        }
    }

    public int startPlayDrm(TXPlayerDrmBuilder builder) {
        if (builder == null) return -1;
        return startVodPlay(builder.getPlayUrl());
    }

    public int stopPlay(boolean clearLastFrame) {
        generation++;
        resetState();
        return 0;
    }

    public void pause() {
        wantPlay = false;
        if (running) {
            reanchor();
            running = false;
            mainHandler.removeCallbacks(progressTick);
        }
    }

    public void resume() {
        if (playUrl == null) return;
        wantPlay = true;
        if (prepared && !running) {
            if (durationSec > 0f && anchorPositionSec >= durationSec) {
                anchorPositionSec = 0f;
            }
            startClock();
        }
    }

    public void seek(int seconds) {
        seek((float) seconds);
    }

    public void seek(float seconds) {
        seek(seconds, config.isEnableAccurateSeek());
    }

    public void seek(float seconds, boolean accurate) {
        float target = Math.max(0f, accurate ? seconds : (float) Math.floor(seconds));
        if (prepared && durationSec > 0f) target = Math.min(target, durationSec);
        anchorPositionSec = target;
        anchorUptime = SystemClock.uptimeMillis();
        if (running) scheduleTick();
    }

    public boolean isPlaying() {
        return running;
    }

    /** Current position in seconds. */
    public float getCurrentPlaybackTime() {
        if (!running) return anchorPositionSec;
        float pos = anchorPositionSec + (SystemClock.uptimeMillis() - anchorUptime) * rate / 1000f;
        return durationSec > 0f ? Math.min(pos, durationSec) : pos;
    }

    /** Duration in seconds, 0 until prepared or when unknown. */
    public float getDuration() {
        return durationSec;
    }

    public float getPlayableDuration() {
        return durationSec;
    }

    public float getBufferDuration() {
        return durationSec;
    }

    /** Video width: nothing is decoded, so 0. */
    public int getWidth() {
        return 0;
    }

    /** Video height: nothing is decoded, so 0. */
    public int getHeight() {
        return 0;
    }

    // ------------------------------------------------------------------ internals

    private void resetState() {
        mainHandler.removeCallbacks(progressTick);
        playUrl = null;
        loading = false;
        prepared = false;
        began = false;
        wantPlay = false;
        running = false;
        durationSec = 0f;
        anchorPositionSec = 0f;
    }

    private void onProbed(int gen, ProbeResult result) {
        if (gen != generation) return;
        loading = false;
        if (result.error != null) {
            Log.w(TAG, "media not playable: " + playUrl + " (" + result.error + ")");
            String url = playUrl;
            resetState();
            fireError(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "cannot open " + url + ": " + result.error);
            return;
        }
        durationSec = Math.max(0f, result.durationSec);
        if (durationSec > 0f && anchorPositionSec >= durationSec) anchorPositionSec = 0f;
        prepared = true;
        fire(TXLiveConstants.VOD_PLAY_EVT_VOD_PLAY_FIRST_VIDEO_PACKET, baseBundle("first packet"));
        if (gen != generation) return;
        fire(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, baseBundle("prepared"));
        if (gen != generation) return;
        if (wantPlay && !running) startClock();
    }

    private void startClock() {
        running = true;
        anchorUptime = SystemClock.uptimeMillis();
        int gen = generation;
        // Every start of playback, the first and each resume after a pause, reports PLAY_BEGIN.
        began = true;
        fire(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, baseBundle("play begin"));
        if (gen != generation || !running) return;
        onProgressTick();
    }

    private void onProgressTick() {
        if (!running) return;
        float pos = getCurrentPlaybackTime();
        int gen = generation;
        fire(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, progressBundle(pos));
        if (gen != generation || !running) return;
        if (pos >= durationSec) {
            onReachedEnd();
            return;
        }
        scheduleTick();
    }

    private void onReachedEnd() {
        mainHandler.removeCallbacks(progressTick);
        if (loop && durationSec > 0f) {
            anchorPositionSec = 0f;
            anchorUptime = SystemClock.uptimeMillis();
            scheduleTick();
            return;
        }
        running = false;
        wantPlay = false;
        anchorPositionSec = durationSec;
        fire(TXLiveConstants.PLAY_EVT_PLAY_END, baseBundle("play end"));
    }

    private void scheduleTick() {
        mainHandler.removeCallbacks(progressTick);
        long interval = Math.max(MIN_PROGRESS_INTERVAL_MS, config.getProgressInterval());
        if (durationSec > 0f) {
            long toEnd = (long) Math.ceil((durationSec - getCurrentPlaybackTime()) * 1000f / rate);
            interval = Math.max(1L, Math.min(interval, toEnd));
        }
        mainHandler.postDelayed(progressTick, interval);
    }

    private void reanchor() {
        anchorPositionSec = getCurrentPlaybackTime();
        anchorUptime = SystemClock.uptimeMillis();
    }

    private Bundle baseBundle(String msg) {
        Bundle b = new Bundle();
        b.putString(TXLiveConstants.EVT_MSG, msg);
        b.putLong(TXLiveConstants.EVT_TIME, System.currentTimeMillis());
        return b;
    }

    private Bundle progressBundle(float pos) {
        Bundle b = baseBundle("progress");
        b.putFloat(TXLiveConstants.EVT_PLAY_PROGRESS, pos);
        b.putFloat(TXLiveConstants.EVT_PLAY_DURATION, durationSec);
        b.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) (pos * 1000f));
        b.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) (durationSec * 1000f));
        b.putInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS, (int) (durationSec * 1000f));
        return b;
    }

    private void fireError(int code, String msg) {
        Bundle b = baseBundle(msg);
        b.putInt(TXLiveConstants.EVT_ERROR_CODE, code);
        fire(code, b);
    }

    private void fire(int event, Bundle bundle) {
        ITXVodPlayListener l = listener;
        if (l != null) l.onPlayEvent(this, event, bundle);
    }

    // ------------------------------------------------------------------ media probe

    private static final class ProbeResult {
        final float durationSec;
        final String error;

        ProbeResult(float durationSec, String error) {
            this.durationSec = durationSec;
            this.error = error;
        }
    }

    /** Reachability and duration of a media, found without decoding it. Runs off the main thread. */
    private static ProbeResult probe(String url, Map<String, String> headers) {
        try {
            String lower = url.toLowerCase();
            boolean remote = lower.startsWith("http://") || lower.startsWith("https://");
            if (!remote) {
                String path = lower.startsWith("file://") ? url.substring(7) : url;
                File f = new File(path);
                if (!f.isFile()) return new ProbeResult(0f, "file not found");
                if (lower.contains(".m3u8")) {
                    try (BufferedReader r = new BufferedReader(new InputStreamReader(
                            new java.io.FileInputStream(f), StandardCharsets.UTF_8))) {
                        return new ProbeResult(sumExtinf(r), null);
                    }
                }
                return new ProbeResult(retrieverDuration(path, null), null);
            }
            HttpURLConnection c = (HttpURLConnection) new URL(onThisMachine(url)).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    c.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            try {
                int code = c.getResponseCode();
                if (code >= 400) return new ProbeResult(0f, "HTTP " + code);
                String type = c.getContentType() != null ? c.getContentType().toLowerCase() : "";
                if (lower.contains(".m3u8") || type.contains("mpegurl")) {
                    try (BufferedReader r = new BufferedReader(new InputStreamReader(
                            c.getInputStream(), StandardCharsets.UTF_8))) {
                        return new ProbeResult(sumExtinf(r), null);
                    }
                }
            } finally {
                c.disconnect();
            }
            return new ProbeResult(retrieverDuration(url, headers), null);
        } catch (Exception e) {
            return new ProbeResult(0f, e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    /**
     * The media's address on this machine: with the system property {@value #MEDIA_URL_PROPERTY}
     * set (the start command and the tests set it), the scheme, host and port of a remote URL are
     * replaced by it, as a hosts entry would send the app's media host there.
     */
    static String onThisMachine(String url) {
        String base = System.getProperty(MEDIA_URL_PROPERTY);
        if (base == null || base.trim().isEmpty()) return url;
        base = base.trim().replaceAll("/+$", "");
        int slash = url.indexOf('/', url.indexOf("://") + 3);
        return base + (slash >= 0 ? url.substring(slash) : "/");
    }

    /** Sum of the #EXTINF segment durations of an HLS media playlist, in seconds. */
    private static float sumExtinf(BufferedReader r) throws java.io.IOException {
        float total = 0f;
        String line;
        while ((line = r.readLine()) != null) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                String v = line.substring(8);
                int comma = v.indexOf(',');
                if (comma >= 0) v = v.substring(0, comma);
                try {
                    total += Float.parseFloat(v.trim());
                } catch (NumberFormatException ignored) {
                    // a malformed entry adds nothing
                }
            }
        }
        return total;
    }

    /** Duration from the platform's metadata reader, 0 when it cannot tell. */
    private static float retrieverDuration(String source, Map<String, String> headers) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (headers != null) {
                mmr.setDataSource(source, headers);
            } else {
                mmr.setDataSource(source);
            }
            String ms = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms != null ? Long.parseLong(ms.trim()) / 1000f : 0f;
        } catch (Exception | Error e) {
            return 0f;
        } finally {
            try {
                mmr.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }
}
