/*
 * Launches the first usable intent from a candidate list and asks for a result. Entries that
 * IntentChecker rejects are removed from the caller's list in place, so the list must support
 * removal. If none remain, a FallbackIntents intent is added. Each remaining non-null intent is
 * then tried in order with request code n until one starts without throwing. If every attempt
 * throws, the method returns quietly.
 */
package app.intent;

import android.app.Activity;
import android.content.Intent;

import com.tencent.liteav.demo.superplayer.model.b_2;

import java.util.Iterator;
import java.util.List;

import app.intentsupport.FallbackIntents;
import app.intentsupport.IntentChecker;

public final class IntentUtils {

    public static void startFirstResolvable(Activity activity, IntentLauncher launcher, List<Intent> intents, int n, b_2 callback) {
        for (Iterator<Intent> iterator = intents.iterator(); iterator.hasNext();) {
            Intent intent = iterator.next();
            if (!IntentChecker.isAvailable(activity, intent)) {
                iterator.remove();
            }
        }
        if (intents.isEmpty()) {
            intents.add(FallbackIntents.create());
        }
        for (Iterator<Intent> iterator = intents.iterator(); iterator.hasNext();) {
            Intent intent = iterator.next();
            if (intent == null) continue;
            try {
                launcher.startActivityForResult(intent, n);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                // The callback runs after a failed attempt only when another candidate follows, so
                // it never runs after the last or only intent.
                if (iterator.hasNext() && callback != null) {
                    callback.run();
                }
            }
        }
    }

}
