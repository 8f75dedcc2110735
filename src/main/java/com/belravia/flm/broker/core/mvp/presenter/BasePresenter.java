/*
 * Base of the presenters: builds requests against ApiConfig.host(), adds the stored Authorization
 * header, runs them on one shared OkHttp client, and turns each answer into either
 * callback.onSuccess or the view's onError or onNetworkError. Responses are read on OkHttp's
 * thread and every outcome is posted through deliver to the main thread, where it is dropped if no
 * view is attached. A presenter therefore needs attachView before its answers reach anyone, and a
 * context or an attached view before send can read the token.
 */
package com.belravia.flm.broker.core.mvp.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.api.config.ApiConfig;
import com.belravia.flm.broker.data.model.base.JsonResponse;
import com.belravia.flm.broker.utils.Constant;
import com.belravia.flm.broker.view.contract.BaseView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The base of the presenters: the view they report to, and the backend calls. A call goes to
 * ApiConfig's host with the stored token; its answer (JSON in the app's envelope, or the raw body
 * for ResponseBody) reaches the callback on the main thread. A refusal (an HTTP error, or a
 * StatusTag other than Success) goes to the view through onFailure, as does a lost connection.
 */
public class BasePresenter {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    protected static final Gson gson = new Gson();
    /**
     * One client shared by every presenter, so connections and threads are pooled.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Main-looper handler that deliver posts every outcome to.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by the context constructor; when null, context() falls back to the attached view's host
     * context.
     */
    protected Context context;
    protected BaseView view;

    public BasePresenter() {
    }

    public BasePresenter(Context context) {
        this.context = context;
    }

    public void attachView(BaseView view) {
        this.view = view;
    }

    /**
     * Clears the view whatever argument is given, so answers still in flight are dropped by
     * deliver.
     */
    public void detachView(BaseView view) {
        this.view = null;
    }

    protected Context context() {
        // Requires either a constructor context or an attached view.
        return context != null ? context : view.getHostContext();
    }

    protected <T> void get(String path, Map<String, ?> query, Type type, ResultCallback<T> callback) {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse.
        HttpUrl.Builder url = HttpUrl.get(ApiConfig.host() + path).newBuilder();
        // Null values are skipped and the others turned to text with String.valueOf; for example
        // {page=2, city=null} gives ?page=2.
        if (query != null)
            for (Map.Entry<String, ?> entry : query.entrySet())
                if (entry.getValue() != null)
                    url.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        send(new Request.Builder().url(url.build()), type, callback, false);
    }

    protected <T> void post(String path, Object body, Type type, ResultCallback<T> callback) {
        // body is serialised to JSON with the shared Gson; refusals go to the view.
        post(path, RequestBody.create(JSON, gson.toJson(body)), type, callback, false);
    }

    protected <T> void put(String path, Object body, Type type, ResultCallback<T> callback) {
        // Works like post with an object: a JSON body, and refusals go to the view.
        send(new Request.Builder().url(ApiConfig.host() + path).put(RequestBody.create(JSON, gson.toJson(body))), type, callback, false);
    }

    /** With deliverRefusals, an answer whose StatusTag is not Success reaches the callback too. */
    protected <T> void post(String path, RequestBody body, Type type, ResultCallback<T> callback, boolean deliverRefusals) {
        send(new Request.Builder().url(ApiConfig.host() + path).post(body), type, callback, deliverRefusals);
    }

    private <T> void send(Request.Builder request, final Type type, final ResultCallback<T> callback, final boolean deliverRefusals) {
        // The token is read at send time, so a login or logout just before the call is honoured.
        String authorization = TokenStore.getAuthorization(context());
        if (authorization != null)
            request.header("Authorization", authorization);
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        // Lost connection or timeout: only the view hears of it, and the callback
                        // is never called.
                        onNetworkError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read whole as text once; the raw-body case rebuilds a ResponseBody
                // from that text, since OkHttp's body cannot be read twice.
                final String text = response.body().string();
                Object result = null;
                String message = null;
                try {
                    // The raw body is wrapped for any status; the check below still turns an HTTP
                    // error into a failure unless deliverRefusals is set.
                    if (type == ResponseBody.class) {
                        result = ResponseBody.create(response.body().contentType(), text);
                    } else if (response.isSuccessful() || deliverRefusals) {
                        result = gson.fromJson(text, type);
                    }
                    // Three ways to fail: nothing parsed (Gson gives null for an empty body), an
                    // HTTP error without deliverRefusals, or an envelope whose isDone is false
                    // without deliverRefusals. For example, a 200 whose envelope is not done, with
                    // deliverRefusals false, goes to onFailure with the envelope's Message and
                    // code 200.
                    if (result == null || !response.isSuccessful() && !deliverRefusals
                            || result instanceof JsonResponse && !((JsonResponse) result).isDone() && !deliverRefusals) {
                        message = messageOf(text, code);
                        result = null;
                    }
                } catch (RuntimeException e) {
                    // Gson syntax or type errors end as the parse-failure text, still with the
                    // HTTP code.
                    message = "数据解析失败";
                }
                final Object data = result;
                final String failure = message;
                deliver(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        // Exactly one of onFailure and the callback runs for each answer.
                        if (failure != null)
                            BasePresenter.this.onFailure(failure, code);
                        else
                            callback.onSuccess((T) data);
                    }
                });
            }
        });
    }

    private static String messageOf(String text, int code) {
        try {
            // Looks for Message, then OAuth's error_description; an empty body makes Gson return
            // null, the has call then throws, and the catch falls through to the generic text.
            JsonObject json = gson.fromJson(text, JsonObject.class);
            if (json.has("Message") && !json.get("Message").isJsonNull())
                return json.get("Message").getAsString();
            if (json.has("error_description"))
                return json.get("error_description").getAsString();
        } catch (RuntimeException ignored) {
        }
        // The generic text carries the status code, for example 请求失败(500).
        return "请求失败(" + code + ")";
    }

    /** Runs on the main thread, and only while a view is attached. */
    private void deliver(final Runnable runnable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // view is checked when the runnable runs, not when it is posted, so detaching
                // before the answer arrives silences it.
                if (view != null)
                    runnable.run();
            }
        });
    }

    /** After a code is sent: the button is disabled and shows the seconds left; after 60 s it is usable again. */
    protected static void countDown(final TextView button) {
        // The original label is kept so it can be restored when the timer ends.
        final CharSequence text = button.getText();
        button.setEnabled(false);
        // Runs for Constant.INT_SMS_CAPTCHA_EXPIRE seconds with one tick per second, on the thread
        // that calls it.
        new CountDownTimer(Constant.INT_SMS_CAPTCHA_EXPIRE * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up: 59001 ms shows 60s and 1 ms shows 1s.
                button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        }.start();
    }

    /** A refusal of the backend: the view shows it. */
    protected void onFailure(String message, int code) {
        // The loading indicator is hidden before the error shows; when reached through deliver,
        // view is non-null.
        view.hideLoading();
        view.onError(message, code);
    }

    protected void onNetworkError() {
        // Same order as onFailure: hide the loading, then report the lost connection.
        view.hideLoading();
        view.onNetworkError();
    }
}
