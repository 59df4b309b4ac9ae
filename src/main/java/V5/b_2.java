package V5;

import java.util.ArrayList;
import java.util.List;

/**
 * An image to decode: its format {@link #b} and the decode settings {@link #c}, whose registry
 * holds the handlers that may take the decoding over (see {@link Handler}).
 */
public class b_2 {
    /** Format of the image (e.g. a mime type or format object). */
    public Object b;
    public final Settings c;

    public b_2(Object format, Settings settings) {
        this.b = format;
        this.c = settings;
    }

    /** Decode settings: the current options ({@link #f}) and the handler registry ({@link #g}). */
    public static class Settings {
        public final Options f = new Options();
        public final Registry g = new Registry();
    }

    /** Options a handler may change while it runs; {@link #d} is the value copied back into the input. */
    public static class Options {
        public Object d;
    }

    /** The handlers, in the order they are asked. */
    public static class Registry {
        public final List<Handler> f = new ArrayList<>();
    }

    /** A decode handler: true when it took the decoding of the input over. */
    public interface Handler {
        boolean c(R5.c_2 input, int index, Object format, boolean flag, Settings settings);
    }
}
