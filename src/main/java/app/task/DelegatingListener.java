/*
 * Routes many unrelated callback interfaces through one class: each instance wraps a target object
 * and a type code set at construction. Most methods cast target to the class they expect and then
 * forward to it or act on it, so an instance only works for the callbacks that match what it
 * wraps, and a mismatched pairing fails with ClassCastException. writeStream copies a stream into
 * a file through a pooled buffer. The HTTP callbacks read a server-sent-event response line by
 * line and post to the StreamParser's handler with what 0 for errors, 1 for content chunks and 3
 * for completion.
 */
package app.task;

// import app.photo.PhotoViewAttacher; (PhotoView's internal attacher: out of the build, see applyZoom)

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.tellario.vision.ui.word.WordDetailsCallback;
import com.tellario.vision.ui.word.dialog.WordVideoPopupView;
import com.tellario.vision.ui.word.fragment.WordSpellFragment;
import com.tellario.vision.ui.word.fragment.WordVocabularyFragment;
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import app.cache.ClearCacheAction;
import api.ApiResponse;
import api.ResponseConverter;
import encode.EncodeOptions;
import encode.StreamEncoderListener;
import errors.ErrorLogger;
import exceptions.CompositeException;
import flow.FlowSubscriber;
import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;
import http.HttpResponseBody;
import item.HashableItem;
import lifecycle.LifecycleCallback;
import pool.ByteArrayPool;
import resource.ResourceListener;
import stream.StreamParser;
import toast.ToastUtils;

public final class DelegatingListener implements ISuperPlayerListener, ITXVodPlayListener, LifecycleCallback, OnApplyWindowInsetsListener, HttpCallback, StreamEncoderListener, ResourceListener, ResponseConverter, ViewBinding, FlowSubscriber {
    /**
     * Only dismissTarget (10 versus anything else) and onApplyWindowInsets (3 versus anything
     * else) branch on this value; the other methods ignore it.
     */
    public final int type;
    /**
     * Cast in each method to the type that callback needs; the Context constructor leaves it null.
     */
    public final Object target;

    public DelegatingListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void dismissTarget() {
        switch (this.type) {
            // Type 10 wraps an AuthTask; every other type is treated as a PayTask.
            case 10:
                AuthTask.a((AuthTask) this.target);
                break;
            default:
                ((PayTask) this.target).dismissLoading();
                break;
        }
    }

    @Override
    public void handleCode(int i) {
        // Only code -100 shows a toast; all other codes are ignored.
        if (i == -100) {
            WordVocabularyFragment wordVocabularyFragment = (WordVocabularyFragment) this.target;
            wordVocabularyFragment.showToast(wordVocabularyFragment.getString(2131886577));
        }
    }

    public void applyZoom(float f, float f2, float f3) {
        // PhotoView's internal zoom step (kind 5): the served library runs its own copy; its private members can't be reached here.
        return;
    }

    @Override // api.ResponseConverter
    public Object convert(Object obj) {
        HttpResponseBody body = (HttpResponseBody) obj;
        // Delegates to the wrapped converter and wraps its result in Optional, so a null
        // conversion becomes an empty Optional rather than null.
        return Optional.ofNullable(((ResponseConverter) this.target).convert(body));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // The wrapped FrameLayout is itself the binding's root view.
        return (FrameLayout) this.target;
    }

    @Override // flow.FlowSubscriber
    public void onSubscribe(HashableItem hashableItem) {
        ((FlowSubscriber) this.target).onSubscribe(hashableItem);
    }

    @Override
    public void onBufferState(int i) {
    }

    @Override // encode.StreamEncoderListener
    public boolean writeStream(Object obj, File file, EncodeOptions encodeOptions) {
        InputStream inputStream = (InputStream) obj;
        ByteArrayPool byteArrayPool = (ByteArrayPool) this.target;
        // Borrows a 64 KiB buffer from the pool; the finally block returns it on both success and
        // failure, so a failed write does not drain the pool.
        byte[] bArr = (byte[]) byteArrayPool.get(byte[].class, 65536);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                // Copies until read returns -1, and each write uses only the count just read, so a
                // final read of 1000 bytes writes 1000 bytes, not the whole 65536.
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            outputStream.close();
            // Success is set only after close returns, so an error while flushing on close still
            // reports false.
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            byteArrayPool.put(bArr);
        }
        return success;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.type) {
            // Type 3 wraps an AppBarLayout; any other type is treated as a
            // CollapsingToolbarLayout.
            case 3: {
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                WindowInsetsCompat newInsets = null;
                if (appBarLayout.getFitsSystemWindows()) {
                    newInsets = windowInsetsCompat;
                }
                // material's internal AppBarLayout insets listener (kind 3): the served library runs its own copy; its private members can't be reached here.
                // The app bar passes the insets on unconsumed. The collapsing toolbar branch below
                // consumes them.
                return windowInsetsCompat;
            }
            default: {
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.target;
                WindowInsetsCompat newInsets = null;
                if (collapsingToolbarLayout.getFitsSystemWindows()) {
                    newInsets = windowInsetsCompat;
                }
                // material's internal CollapsingToolbarLayout insets listener: the served library runs its own copy; its private members can't be reached here.
                return windowInsetsCompat.consumeSystemWindowInsets();
            }
        }
    }

    @Override // flow.FlowSubscriber
    public void onComplete() {
        ((FlowSubscriber) this.target).onComplete();
    }

    @Override // flow.FlowSubscriber
    public void onError(Throwable th) {
        // A non-null error is not passed downstream; it becomes onNext with ClearCacheAction(0)
        // followed by onComplete.
        FlowSubscriber flowSubscriber = (FlowSubscriber) this.target;
        try {
            if (th != null) {
                flowSubscriber.onNext(new ClearCacheAction(0));
            } else {
                // A null error turns into a NullPointerException, which the catch below hands to
                // the downstream onError.
                throw new NullPointerException("error == null");
            }
        } catch (Throwable th2) {
            try {
                // If onNext throws, that exception goes to onError, and the return keeps
                // onComplete from running after it.
                flowSubscriber.onError(th2);
                return;
            } catch (Throwable th3) {
                // If onError itself throws, the throwable goes to ErrorLogger.throwIfFatal and is
                // then reported together with the first exception as a CompositeException.
                ErrorLogger.throwIfFatal(th3);
                ErrorLogger.report(new CompositeException(th2, th3));
                return;
            }
        }
        flowSubscriber.onComplete();
    }

    @Override // http.HttpCallback
    public void onFailure(HttpCall httpCall, IOException iOException) {
        StreamParser streamParser = (StreamParser) this.target;
        Message obtainMessage = streamParser.handler.obtainMessage();
        // Transport failures produce the same what-0 message as read errors in onResponse: a fixed
        // failure prefix followed by the exception text.
        obtainMessage.obj = "请求失败：" + iOException.getMessage();
        obtainMessage.what = 0;
        streamParser.handler.sendMessage(obtainMessage);
    }

    @Override // com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener
    public void onLiveNetStatus(Bundle bundle) {
    }

    @Override // com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener
    public void onLivePlayEvent(int i, Bundle bundle) {
    }

    @Override // com.tencent.rtmp.ITXVodPlayListener
    public void onNetStatus(TXVodPlayer tXVodPlayer, Bundle bundle) {
    }

    @Override // com.tencent.rtmp.ITXVodPlayListener
    public void onPlayEvent(TXVodPlayer tXVodPlayer, int i, Bundle bundle) {
        WordSpellFragment wordSpellFragment = (WordSpellFragment) this.target;
        TXVodPlayer tXVodPlayer2 = wordSpellFragment.audioPlayer;
        // When the fragment has no audioPlayer, every event is ignored.
        if (tXVodPlayer2 == null) {
            return;
        }
        // 2004: playback started, 2006: playback finished
        if (i == 2004) {
            tXVodPlayer2.getDuration();
        } else if (i == 2006) {
            WordDetailsCallback wordDetailsCallback = wordSpellFragment.spellHelper;
            // Auto-advance needs both a spellHelper and a resultState of 0; otherwise the finish
            // event does nothing.
            if (wordDetailsCallback != null && wordSpellFragment.resultState == 0) {
                wordDetailsCallback.onAutoPlayNext();
            }
        }
    }

    @Override // http.HttpCallback
    public void onResponse(HttpCall httpCall, HttpResponse httpResponse) {
        StreamParser streamParser = (StreamParser) this.target;
        HttpResponseBody httpResponseBody = httpResponse.body;
        // A response without a body posts no message at all, so the handler hears neither content
        // nor completion.
        if (httpResponseBody != null) {
            try {
                // The try-with-resources closes the reader, and with it the body stream, on every
                // exit from the loop, including the breaks for [DONE] and errors.
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpResponseBody.byteStream(), StandardCharsets.UTF_8))) {
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        // Server-sent event line: skip blanks and ":" comments, strip the "data:" prefix
                        String str = readLine.trim();
                        JsonObject errorObject = null;
                        // Only data: lines and bare JSON lines starting with { survive: "data:
                        // {\"a\":1}" becomes {"a":1}, while "event: x" and ": ping" become null.
                        if (str.length() != 0 && !str.startsWith(":")) {
                            if (str.startsWith("data:")) {
                                str = str.substring(5).trim();
                            } else if (!str.startsWith("{")) {
                                str = null;
                            }
                        } else {
                            str = null;
                        }
                        // This also drops a "data:" line whose payload is empty after trimming.
                        if (str == null || str.length() == 0) {
                            continue;
                        }
                        // [DONE] posts what 3 and stops reading, so any lines after it are never
                        // parsed.
                        if ("[DONE]".equals(str)) {
                            Message obtainMessage = streamParser.handler.obtainMessage();
                            obtainMessage.what = 3;
                            streamParser.handler.sendMessage(obtainMessage);
                            break;
                        }
                        JsonObject asJsonObject;
                        try {
                            JsonElement parseString = JsonParser.parseString(str);
                            // Payloads that are not JSON objects, or that fail to parse, are
                            // skipped silently and reading continues.
                            if (!parseString.isJsonObject()) {
                                continue;
                            }
                            asJsonObject = parseString.getAsJsonObject();
                        } catch (JsonParseException unused) {
                            continue;
                        }
                        // An error object ends the stream after one what-0 message, whose text is
                        // error.message if present, otherwise the top-level message, otherwise the
                        // fixed fallback.
                        if (asJsonObject.has("error")) {
                            Message obtainMessage2 = streamParser.handler.obtainMessage();
                            JsonElement errorElement = asJsonObject.get("error");
                            if (errorElement != null && errorElement.isJsonObject()) {
                                errorObject = errorElement.getAsJsonObject();
                            }
                            JsonElement messageElement;
                            String asString;
                            if (errorObject != null && (messageElement = errorObject.get("message")) != null
                                    && messageElement.isJsonPrimitive()) {
                                asString = messageElement.getAsString();
                            } else {
                                JsonElement topMessage = asJsonObject.get("message");
                                asString = topMessage != null && topMessage.isJsonPrimitive() ? topMessage.getAsString() : "请求失败";
                            }
                            obtainMessage2.obj = asString;
                            obtainMessage2.what = 0;
                            streamParser.handler.sendMessage(obtainMessage2);
                            break;
                        }
                        // Only non-empty extracted content is posted, so chunks that carry no text
                        // produce no message.
                        String b = StreamParser.extractContent(streamParser, asJsonObject);
                        if (b.length() > 0) {
                            Message obtainMessage3 = streamParser.handler.obtainMessage();
                            obtainMessage3.obj = b;
                            obtainMessage3.what = 1;
                            streamParser.handler.sendMessage(obtainMessage3);
                        }
                    }
                }
            } catch (IOException e) {
                // A read failure partway through leaves the chunks already posted in place and
                // adds one what-0 message with the exception text.
                e.printStackTrace();
                Message obtainMessage4 = streamParser.handler.obtainMessage();
                obtainMessage4.obj = "请求失败：" + e.getMessage();
                obtainMessage4.what = 0;
                streamParser.handler.sendMessage(obtainMessage4);
            }
        }
    }

    @Override // com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener
    public void onVodNetStatus(TXVodPlayer tXVodPlayer, Bundle bundle) {
    }

    @Override // com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener
    public void onVodPlayEvent(TXVodPlayer tXVodPlayer, int i, Bundle bundle) {
        WordVideoPopupView wordVideoPopupView;
        WordVideoPopupView wordVideoPopupView2 = (WordVideoPopupView) this.target;
        // -2301 shows a toast and then dismisses; 2006 dismisses without a toast; every other
        // event is ignored.
        if (i != -2301) {
            if (i == 2006) {
                wordVideoPopupView = wordVideoPopupView2;
            } else {
                return;
            }
        } else {
            ToastUtils.show(wordVideoPopupView2.context.getString(2131886882));
            wordVideoPopupView = wordVideoPopupView2;
        }
        wordVideoPopupView.onDismiss();
    }

    @Override // flow.FlowSubscriber
    public void onNext(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        FlowSubscriber flowSubscriber = (FlowSubscriber) this.target;
        // A non-null response is not forwarded; it is replaced by ClearCacheAction(0). A null
        // response throws NullPointerException.
        if (apiResponse != null) {
            flowSubscriber.onNext(new ClearCacheAction(0));
            return;
        }
        throw new NullPointerException("response == null");
    }

    public DelegatingListener(Context context) {
        // Only the type is kept; the context is not stored, and target stays null, so any method
        // here that uses target would act on null.
        this.type = 6;
        // Glide's internal loader (kind 6): the served library runs its own copy; its private members can't be reached here.
        this.target = null;
    }
}
