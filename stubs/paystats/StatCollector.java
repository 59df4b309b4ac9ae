// Stand-in for Alipay SDK's statistics collector (SDK not served; the app's files name it
// paystats.StatCollector): keeps a payment session's events in memory; nothing is sent anywhere.
package paystats;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class StatCollector {

    private final List<String> entries = new ArrayList<>();

    public synchronized void addEvent(String category, String name, String detail) {
        entries.add("E|" + category + "|" + name + "|" + detail);
    }

    public synchronized void addError(String category, String name, String detail) {
        entries.add("X|" + category + "|" + name + "|" + detail);
    }

    public synchronized List<String> entries() {
        return new ArrayList<>(entries);
    }

    /** A throwable with its stack, as one line of text. */
    public static String describe(Throwable t) {
        if (t == null) return "";
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString().replace('\n', ' ');
    }
}
