/*
 * Contract for a component that receives resume, pause and stop calls from its host, plus events
 * identified by a string tag and an int code.
 */
package com.belravia.flm.broker.view.base;

/**
 * A component that follows its host's lifecycle and receives events by tag.
 */
public interface BaseView {
    void onEvent(String tag, int what);

    void onResume();

    void onPause();

    void onStop();
}
