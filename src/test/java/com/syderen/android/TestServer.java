package com.syderen.android;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Starts the data server stand-in (stubs/server/cricket_server.py) once per JVM on a free port
 * and points BaseUrls at it through the system property syderen.base_url. The property is the
 * marker, since Robolectric loads this class again in each sandbox; call ensureStarted() before
 * anything loads BaseUrls.
 */
public final class TestServer {
    private static final String BASE_URL = "syderen.base_url";

    private TestServer() {
    }

    public static String ensureStarted() {
        synchronized (System.class) {
            String base = System.getProperty(BASE_URL);
            if (base != null) {
                return base;
            }
            try {
                final Process server = new ProcessBuilder("python3", "stubs/server/cricket_server.py", "--port", "0")
                        .redirectError(ProcessBuilder.Redirect.DISCARD)
                        .start();
                Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
                String port = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8)).readLine();
                if (port == null || !port.trim().matches("\\d+")) {
                    throw new IllegalStateException("data server stand-in did not start from " + new File(".").getAbsolutePath());
                }
                base = "http://127.0.0.1:" + port.trim() + "/";
                System.setProperty(BASE_URL, base);
                return base;
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the data server stand-in", e);
            }
        }
    }
}
