// Stand-in for the push SDK's (Notificare, re.notifica) HTTP request, because that SDK is not served
// here. Written from its caller, the tree's AssetLoader (constructor with URL, method, a flag and two
// optional parts, call()). It sends the request with HttpURLConnection on a background thread.
package re.notifica.api;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import re.notifica.NotificareError;

public class Request {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final URL url;
    private final String method;
    private final boolean useCaches;
    private final Map<String, String> headers;
    private final JSONObject data;
    private final Callback callback;

    /**
     * @param useCaches whether a cached answer may serve
     * @param headers extra request headers, or null
     * @param data a JSON body, or null for none
     */
    public Request(URL url, String method, boolean useCaches, Map<String, String> headers, JSONObject data, Callback callback) {
        this.url = url;
        this.method = method;
        this.useCaches = useCaches;
        this.headers = headers;
        this.data = data;
        this.callback = callback;
    }

    public void call() {
        callback.onStart();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Response response = send();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCompleted(response);
                    }
                });
            }
        });
    }

    private Response send() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            connection.setUseCaches(useCaches);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (data != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(data.toString().getBytes(StandardCharsets.UTF_8));
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String body = in == null ? null : read(in);
            NotificareError error = code >= 400 ? new NotificareError("HTTP " + code + " for " + url) : null;
            return new Response(code, body, error);
        } catch (IOException e) {
            return new Response(0, null, new NotificareError(e.getMessage() != null ? e.getMessage() : e.toString()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
