// Stand-in for the SkEgn speech-evaluation SDK's SkEgnManager (SDK not served): initialisation
// succeeds; an evaluation reads the audio file it is handed (WAV, or raw 16-bit little-endian mono
// PCM at 16 kHz) and answers in the SDK's result JSON (overall, fluency, pronunciation, integrity,
// and per word of the reference text its scores and phonics), each figure computed from the
// loudness of the recording over that word's share of the duration. Silence (or audio it cannot
// decode, such as MP3/AAC, or an empty file) scores 0; a missing file fails to start.
package com.stkouyu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;

import java.io.File;

public class SkEgnManager {

    private static SkEgnManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CoreProvideTypeEnum currentEngineType;
    private String lastRecordPath;
    /** Incremented by cancel and recycle, so an answer still queued for an earlier call is dropped. */
    private int generation;

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) instance = new SkEgnManager();
        return instance;
    }

    /**
     * Starts the cloud engine. The keys are not checked (there is no service to check them); the
     * listener of the setting hears the start, then success, on the main thread.
     */
    public void initCloudEngine(String appKey, String secretKey, String userId, EngineSetting setting) {
        final OnInitEngineListener l = setting != null ? setting.getOnInitEngineListener() : null;
        mainHandler.post(() -> {
            currentEngineType = CoreProvideTypeEnum.CLOUD;
            if (l != null) {
                l.onStartInitEngine();
                l.onInitEngineSuccess();
            }
        });
    }

    /** The running engine, or null before initialisation and after {@link #recycle()}. */
    public CoreProvideTypeEnum getCurrentEngineType() {
        return currentEngineType;
    }

    /**
     * Evaluates an audio file that already exists: the listener hears onStart, onRecordEnd and
     * onScore with the result JSON (or onStartRecordFail when the file is missing).
     */
    public void existsAudioTrans(RecordSetting setting, final OnRecorderListener listener) {
        if (listener == null) return;
        final int gen = generation;
        File audio = findAudio(setting);
        if (audio == null || !audio.isFile()) {
            final String missing = audio == null ? "no audio file" : "audio file not found: " + audio.getPath();
            mainHandler.post(() -> {
                if (gen == generation) listener.onStartRecordFail(missing);
            });
            return;
        }
        lastRecordPath = audio.getPath();
        final String answer = SpeechScorer.score(setting, audio);
        mainHandler.post(() -> {
            if (gen != generation) return;
            listener.onStart();
            listener.onRecordEnd();
            listener.onScore(answer);
        });
    }

    /** Drops the answer of any evaluation in progress. */
    public void cancel() {
        generation++;
    }

    /** Shuts the engine down; it must be initialised again before use. */
    public void recycle() {
        generation++;
        currentEngineType = null;
    }

    /** Path of the last audio file handed to the engine, or null. */
    public String getLastRecordPath() {
        return lastRecordPath;
    }

    /** The audio a setting names: directory plus name (with or without the audio type), or either alone. */
    private static File findAudio(RecordSetting setting) {
        if (setting == null) return null;
        String dir = setting.getRecordFilePath();
        String name = setting.getRecordName();
        java.util.List<File> candidates = new java.util.ArrayList<>();
        if (dir != null && name != null) {
            candidates.add(new File(dir, name));
            candidates.add(new File(dir, name + "." + setting.getAudioType()));
        }
        if (name != null) candidates.add(new File(name));
        if (dir != null) candidates.add(new File(dir));
        for (File f : candidates) {
            if (f.isFile()) return f;
        }
        return candidates.isEmpty() ? null : candidates.get(0);
    }
}
