/*
 * Each request gets a fresh builder from postDATAS_URL, collects ordered form fields and is POSTed
 * by execute from a new thread. The body or the IOException message is posted back to the main
 * looper, which first dismisses the optional loading dialog, then calls Callback.onResponse with
 * the body or onError(-1, message).
 */
package com.zennolio.gamesdk.net.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Form POSTs to the game server at DATAS_URL, which the host game sets. execute sends the request
 * off the main thread and hands the answer to the callback on the main thread.
 */
public class XxHttpUtils {
    public static String DATAS_URL;
    /**
     * Only an entry point: postDATAS_URL returns a new object, so requests started through it do
     * not share one parameter map.
     */
    private static final XxHttpUtils INSTANCE = new XxHttpUtils();

    /**
     * Insertion order is the body's field order; repeating a key replaces its value but keeps its
     * first position.
     */
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private Activity mProgressActivity;

    public static XxHttpUtils getInstance() {
        return INSTANCE;
    }

    public XxHttpUtils postDATAS_URL() {
        return new XxHttpUtils();
    }

    public XxHttpUtils addDo(String action) {
        return addParams("do", action);
    }

    public XxHttpUtils addParams(String key, String value) {
        mParams.put(key, value == null ? "" : value);
        return this;
    }

    public XxHttpUtils isShowprogressDia(boolean show, Activity activity) {
        mProgressActivity = show ? activity : null;
        return this;
    }

    public XxHttpUtils build() {
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        final ProgressDialog progress = mProgressActivity == null ? null
                : ProgressDialog.show(mProgressActivity, null, "加载中...");
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Read when execute is called, so a later change of DATAS_URL does not affect this
        // request.
        final String url = DATAS_URL;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer = null;
                String error = null;
                try {
                    answer = post(url);
                } catch (IOException e) {
                    // String.valueOf turns an exception without a message into the text null
                    // rather than a null msg.
                    error = String.valueOf(e.getMessage());
                }
                final String finalAnswer = answer;
                final String finalError = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progress != null) {
                            progress.dismiss();
                        }
                        // A null answer means the request failed; an HTTP error status also lands
                        // here, since getInputStream throws IOException for it.
                        if (finalAnswer == null) {
                            callback.onError(-1, finalError);
                        } else {
                            callback.onResponse(finalAnswer);
                        }
                    }
                });
            }
        }).start();
    }

    private String post(String url) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            // Example: addDo("gamecode") then addParams("uid", "u1") gives the body
            // do=gamecode&uid=u1; spaces become + and non-ASCII text is percent-encoded as UTF-8.
            body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the input's start, so next() returns the whole body
            // as one token.
            return in.useDelimiter("\\A").next();
        } finally {
            connection.disconnect();
        }
    }
}
