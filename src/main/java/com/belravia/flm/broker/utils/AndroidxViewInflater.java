/*
 * Handles view creation for tag names under the support v7 package by building the same-named
 * class under androidx.appcompat through its (Context, AttributeSet) constructor. Returning null
 * for any other name lets AppCompat inflate that view its usual way.
 */
package com.belravia.flm.broker.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatViewInflater;

/**
 * The Cordova screen runs on androidx's AppCompat, while the app's resources are the support
 * library's: its layouts name the support widgets, which this inflater creates as their androidx
 * twins (theme attribute viewInflaterClass of CordovaTheme).
 */
public class AndroidxViewInflater extends AppCompatViewInflater {

    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        if (!name.startsWith("android.support.v7."))
            return null;
        try {
            // For example, android.support.v7.widget.Toolbar is built as
            // androidx.appcompat.widget.Toolbar.
            return (View) Class.forName("androidx.appcompat." + name.substring("android.support.v7.".length()))
                    .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            // If a v7 name has no androidx class, or that class has no two-argument constructor,
            // inflation stops with this exception.
            throw new IllegalStateException(e);
        }
    }
}
