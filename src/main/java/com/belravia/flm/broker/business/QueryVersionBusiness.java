/*
 * Fetches the latest version from api/Version/Latest and hands the listener either the version or
 * a message, always on the main thread. query sets the requesting flag, and answer clears it on
 * the main thread just before calling the listener, so isRequesting tells callers whether a check
 * is still out. isSecret is passed through untouched for the listener to decide how to report.
 */
package com.belravia.flm.broker.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aizatao.api.model.Version;
import com.belravia.flm.broker.data.api.config.ApiConfig;
import com.belravia.flm.broker.data.model.base.JsonObjectResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the backend for the latest version; the listener hears the answer on the main thread (a
 * null version and a message when it could not be had).
 */
public class QueryVersionBusiness {

    /**
     * Its own client, separate from the presenters', so no Authorization header is added.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Context context;
    private final IQueryVersionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from query until the listener has been called.
     */
    private boolean requesting;

    public QueryVersionBusiness(Context context, IQueryVersionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean isRequesting() {
        return requesting;
    }

    /** isSecret: check quietly, without telling the user that the version is the latest. */
    public void query(final boolean isSecret) {
        requesting = true;
        client.newCall(new Request.Builder().url(ApiConfig.host() + "api/Version/Latest").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure: no version, and the network-error string resource as the
                // message.
                answer(isSecret, null, context.getString(com.belravia.flm.broker.R.string.warning_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed as the app's envelope around a Version.
                JsonObjectResponse<Version> answer = new Gson().fromJson(response.body().string(),
                        new TypeToken<JsonObjectResponse<Version>>() {
                        }.getType());
                // When isDone is false, Result is dropped and the envelope's Message goes to the
                // listener; when true, the message is null.
                answer(isSecret, answer.isDone() ? answer.Result : null, answer.isDone() ? null : answer.Message);
            }
        });
    }

    private void answer(final boolean isSecret, final Version version, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared on the main thread before the listener runs, so the listener may start
                // another query.
                requesting = false;
                listener.queryVersionResult(isSecret, version, message);
            }
        });
    }

    public interface IQueryVersionListener {
        void queryVersionResult(boolean isSecret, Version version, String message);
    }
}
