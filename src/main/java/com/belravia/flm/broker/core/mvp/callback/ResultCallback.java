/*
 * Single-method success callback that the presenters call with the parsed answer.
 */
package com.belravia.flm.broker.core.mvp.callback;

/**
 * Receives a presenter's answer on the main thread. Failures go to the view (BaseView), not here.
 */
public interface ResultCallback<T> {
    void onSuccess(T data);
}
