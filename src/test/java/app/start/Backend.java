package app.start;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Starts the backend stand-in (stubs/backend/server.py) once per JVM on a free port of this machine
 * and points the app's base URL setting (system property tellario.baseUrl) at it.
 */
public final class Backend {

    private Backend() {
    }

    /** The stand-in's base URL; starts it on first use. */
    public static synchronized String url() {
        String url = System.getProperty("tellario.baseUrl");
        if (url != null) return url;
        try {
            Process process = new ProcessBuilder("python3", "stubs/backend/server.py", "--port", "0")
                    .redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = out.readLine()) != null && !line.startsWith("LISTENING ")) {
                System.out.println("backend: " + line);
            }
            if (line == null) throw new IllegalStateException("backend stand-in did not start");
            url = line.substring("LISTENING ".length()).trim();
            Thread log = new Thread(() -> out.lines().forEach(l -> System.out.println("backend: " + l)));
            log.setDaemon(true);
            log.start();
            System.setProperty("tellario.baseUrl", url);
            System.setProperty("tellario.mediaUrl", url);   // the player stand-in's media host
            System.setProperty("tellario.wordsUrl", url.replaceAll("/+$", ""));   // the words H5 module's sign-in host
            // the analysis page's AI chat endpoint: the stand-in's route of it
            System.setProperty("tellario.aiUrl", url + (url.endsWith("/") ? "" : "/") + "api/v3/chat/completions");
            return url;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether this checkout has the stand-in. */
    public static boolean present() {
        return new File("stubs/backend/server.py").isFile();
    }

    /** Calls one of the stand-in's test-only control paths (/_test/...) and returns the body. */
    public static String control(String method, String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url() + pathAndQuery).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(10000);
            c.setReadTimeout(30000);
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
