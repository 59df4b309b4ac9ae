// Stand-in for the SkEgn speech-evaluation SDK's SkEgnManager (SDK not served): initialisation
// succeeds, but there is no evaluation service behind it, so every evaluation answers with the
// SDK's error JSON ("errId"/"error") and never a score.
package com.stkouyu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class SkEgnManager {

    /** Error id of the answer: the evaluation service cannot be reached. */
    public static final int ERR_ID_NO_SERVICE = 60010;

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
     * Evaluates an audio file that already exists. With no evaluation service here, the listener
     * hears onScore with an error JSON (or onStartRecordFail when the file is missing).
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
        final String answer = errorJson(setting, "speech evaluation service is not available");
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

    private static String errorJson(RecordSetting setting, String message) {
        try {
            JSONObject o = new JSONObject();
            o.put("errId", ERR_ID_NO_SERVICE);
            o.put("error", message);
            if (setting != null) {
                JSONObject params = new JSONObject();
                params.put("coreType", setting.getCoreType());
                params.put("refText", setting.getRefText());
                o.put("params", params);
            }
            return o.toString();
        } catch (JSONException e) {
            return "{\"errId\":" + ERR_ID_NO_SERVICE + ",\"error\":\"" + message + "\"}";
        }
    }
}
