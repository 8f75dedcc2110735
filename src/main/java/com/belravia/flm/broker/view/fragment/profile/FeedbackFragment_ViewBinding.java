/*
 * Assigns FeedbackFragment's title, submit button, toolbar and text box from the inflated view,
 * and routes clicks on the submit view to onViewClicked. The submit view is also kept in a field
 * so that unbind can remove the listener. unbind then nulls every bound field and the target, and
 * throws IllegalStateException if it is called a second time.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class FeedbackFragment_ViewBinding<T extends FeedbackFragment> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can clear the click listener installed on this view.
     */
    private View submitView;

    public FeedbackFragment_ViewBinding(T target, View view) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The view is fetched as a plain View first because it serves both the field and the click
        // handler; it is cast to TextView for the field afterwards.
        View tvSubmitView = Utils.findRequiredView(view, R.id.tv_right, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(tvSubmitView, R.id.tv_right, "field 'tvSubmit'", TextView.class);
        this.submitView = tvSubmitView;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable step
        // runs on the main thread, so a quick double tap reaches onViewClicked once.
        tvSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolBar, "field 'toolbar'", Toolbar.class);
        target.edtContent = Utils.findRequiredViewAsType(view, R.id.edt_content, "field 'edtContent'", EditText.class);
    }

    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.tvTitle = null;
        t.tvSubmit = null;
        t.toolbar = null;
        t.edtContent = null;
        // Clearing the listener also drops the anonymous listener's reference to the target.
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        this.target = null;
    }
}
