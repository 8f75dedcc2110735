/*
 * Carries the three activity-result arguments unchanged through an event to the share handler.
 * data may be null when no intent came back.
 */
package com.belravia.flm.broker.event.result;

import android.content.Intent;

/**
 * The result of a QQ share, passed on from the activity that received it.
 */
public class TencentShareEvent {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public TencentShareEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
