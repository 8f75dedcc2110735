/*
 * A process-wide singleton that keeps activities in push order. The last one pushed is reported as
 * the current one.
 */
package com.dramerix.androidwidget.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of open activities: each pushes itself when created and pops itself when destroyed.
 */
public class MyActivityManager {

    private static final MyActivityManager instance = new MyActivityManager();

    private final Stack<Activity> activityStack = new Stack<>();

    public static MyActivityManager getInstance() {
        return instance;
    }

    public void pushOneActivity(Activity activity) {
        // Pushing the same activity twice keeps two entries. Stack.remove takes out only the first
        // match.
        activityStack.add(activity);
    }

    public void popOneActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity getLastActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void finishAllActivity() {
        // Loops over a copy, so an activity that pops itself while finishing cannot disturb the
        // loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
