package com.syderen.android.Services;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * GETs the URL given to execute and hands the body to onPostExecute. getResponseCode() gives the
 * HTTP status; when the server cannot be reached it is -1 and the result is null.
 */
public class Get_AsyncTask extends AsyncTask<String, Void, String> {
    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    protected String doInBackground(String... params) {
        return request(params[0], null);
    }

    /**
     * GETs url, or POSTs form when it is not null, and returns the reply body (the error body for
     * a 4xx or 5xx status).
     */
    protected String request(String url, String form) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (form != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            responseCode = connection.getResponseCode();
            InputStream in = responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            return in == null ? null : read(in);
        } catch (IOException e) {
            Log.e("<============FAILURE : ", url, e);
            responseCode = -1;
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        }
    }
}
