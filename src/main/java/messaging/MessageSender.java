package messaging;

import org.json.JSONObject;

/** Sends one result message (a JSON object) back to the page or caller that asked for it. */
public interface MessageSender {
    void send(JSONObject message);
}
