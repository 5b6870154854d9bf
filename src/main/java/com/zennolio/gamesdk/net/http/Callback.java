package com.zennolio.gamesdk.net.http;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the server's answer on the main thread: a "ret" other than 0 gives onError(ret, msg),
 * else onNext gets the answer as T. A failed request gives onError(-1, its message).
 */
public abstract class Callback<T> {
    private final Class<T> mClass;

    public Callback(Class<T> clazz) {
        mClass = clazz;
    }

    void onResponse(String answer) {
        JsonObject json = JsonParser.parseString(answer).getAsJsonObject();
        int ret = json.get("ret").getAsInt();
        if (ret != 0) {
            onError(ret, json.get("msg").getAsString());
        } else {
            onNext(new Gson().fromJson(json, mClass));
        }
    }

    protected abstract void onError(int ret, String msg);

    protected abstract void onNext(T t);
}
