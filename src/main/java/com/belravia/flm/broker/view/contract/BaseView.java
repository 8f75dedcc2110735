/*
 * The defaults route errors through one chain: onViewError, showErrorAndReset and
 * showRecommandError call onError, which calls showToast. Overriding onError therefore redirects
 * or silences all of them at once. onNetworkError passes a fixed message with code -1, and
 * getHostContext is the only method an implementer must write.
 */
package com.belravia.flm.broker.view.contract;

import android.content.Context;

/**
 * What a presenter may tell its view. Each view overrides the hooks its presenter uses; an error
 * hook that is not overridden shows the message.
 */
public interface BaseView {

    Context getHostContext();

    /**
     * Returns the same object as getHostContext unless overridden.
     */
    default Context getHostActivity() {
        return getHostContext();
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showToast(String msg, int code) {
    }

    default void onNetworkError() {
        showToast("网络连接失败，请检查网络", -1);
    }

    default void onError(String msg, int code) {
        showToast(msg, code);
    }

    default void onViewError(String msg, int code) {
        onError(msg, code);
    }

    default void showErrorAndReset(String msg, int status) {
        onError(msg, status);
    }

    default void showRecommandError(String msg, int code) {
        onError(msg, code);
    }

    default void onDataLoading() {
    }

    default void onDataLoaded() {
    }

    default void onDataError() {
    }

    default void onRefreshDone() {
    }

    default void reloadProjects() {
    }

    default void onLoadFinished() {
    }
}
