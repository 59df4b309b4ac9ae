package stream;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import adapter.OnItemClick;
import http.HttpClient;

/**
 * One streamed AI chat answer (ArticleAnalysisFragment's chatSession). DispatchRunnable type 10
 * posts the request with httpClient; DelegatingListener reads the server-sent events and sends
 * handler messages: 2 request started, 1 a piece of content (obj), 0 an error text (obj), 3 end
 * of stream. The handler gathers them into answer / error / finished on the main thread.
 */
public final class StreamParser {
    public final HttpClient httpClient = new HttpClient();
    /** Where taps on the chat rows go once a request was sent. */
    public OnItemClick itemClickListener;
    /** The answer received so far. */
    public final StringBuilder answer = new StringBuilder();
    /** The last error text, or null. */
    public String error;
    /** Whether the stream ended (end marker or error). */
    public boolean finished;
    /** Runs on the main thread after each piece, error or end (the page shows the answer). */
    public Runnable onUpdate;

    public final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);

    private boolean handleMessage(Message message) {
        boolean handled = handle(message);
        if (handled && message.what != 2 && onUpdate != null) {
            onUpdate.run();
        }
        return handled;
    }

    private boolean handle(Message message) {
        switch (message.what) {
            case 2:
                answer.setLength(0);
                error = null;
                finished = false;
                return true;
            case 1:
                if (message.obj != null) {
                    answer.append(message.obj);
                }
                return true;
            case 0:
                error = message.obj != null ? message.obj.toString() : null;
                finished = true;
                return true;
            case 3:
                finished = true;
                return true;
            default:
                return false;
        }
    }

    /**
     * The text of one streamed chunk ({"choices":[{"delta":{"content":"..."}}]}); the
     * concatenated contents of all choices, "" when there is none.
     */
    public static String extractContent(StreamParser parser, JsonObject chunk) {
        StringBuilder text = new StringBuilder();
        JsonElement choices = chunk.get("choices");
        if (choices == null || !choices.isJsonArray()) {
            return "";
        }
        JsonArray array = choices.getAsJsonArray();
        for (JsonElement choice : array) {
            if (!choice.isJsonObject()) {
                continue;
            }
            JsonElement delta = choice.getAsJsonObject().get("delta");
            if (delta == null || !delta.isJsonObject()) {
                delta = choice.getAsJsonObject().get("message");
            }
            if (delta == null || !delta.isJsonObject()) {
                continue;
            }
            JsonElement content = delta.getAsJsonObject().get("content");
            if (content != null && content.isJsonPrimitive()) {
                text.append(content.getAsString());
            }
        }
        return text.toString();
    }
}
