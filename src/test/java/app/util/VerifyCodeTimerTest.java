/*
 * Checks the SMS-code countdown by building VerifyCodeTimer over a plain TextView with two
 * drawable ids and advancing Robolectric's main-looper clock. The button must stay locked with a
 * seconds label while counting, then become clickable again with its prompt restored.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SMS-code button of the login screens: locked for a 60 s countdown, then offered again. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeTimerTest {

    @Test
    public void countsDownThenUnlocksTheButton() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        new VerifyCodeTimer(button, android.R.drawable.btn_default, android.R.drawable.btn_default_small).start();
        // idleFor moves the paused main looper's clock forward and runs each task due in that
        // span, so the countdown ticks without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(button.isClickable());
        // 60 s minus 1.5 s leaves 58.5 s, so depending on how a tick rounds the label may read 58s
        // or 59s, and both are accepted.
        assertTrue(button.getText().toString(), button.getText().toString().matches("5[89]s"));

        // This brings the total to 61.5 s, past the 60 s countdown, so the finish callback has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(button.isClickable());
        assertEquals("获取验证码", button.getText().toString());
    }
}
