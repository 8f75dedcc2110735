/*
 * Binds UpdateDialog's six view fields from a source view and routes clicks on the close icon and
 * the update button, through debounced listeners, to the dialog's onViewClicked. unbind nulls
 * every field, detaches both listeners and clears the target, so a second unbind throws.
 */
package com.belravia.flm.broker.view.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.widget.progress.DownloadProgressBar;

public class UpdateDialog_ViewBinding<T extends UpdateDialog> implements Unbinder {
	protected T target;
	private View ivUpdateCloseView;
	private View tvUpdateView;

	public UpdateDialog_ViewBinding(final T target, View source) {
		this.target = target;
		target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
		// The view is looked up first and then cast to ImageView, so both a missing id and a wrong
		// view type fail with the given description.
		View viewiv_update_close = Utils.findRequiredView(source, R.id.iv_update_close, "field 'ivUpdateClose' and method 'onViewClicked'");
		target.ivUpdateClose = Utils.castView(viewiv_update_close, R.id.iv_update_close, "field 'ivUpdateClose'", ImageView.class);
		// The untyped view is kept here so unbind can remove its listener after the target's field
		// has been cleared.
		ivUpdateCloseView = viewiv_update_close;
		// DebouncingOnClickListener discards a click that arrives while an earlier click is still
		// being handled.
		ivUpdateCloseView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View clickedView) {
				target.onViewClicked(clickedView);
			}
		});

		target.tvUpdateDetails = Utils.findRequiredViewAsType(source, R.id.tv_update_details, "field 'tvUpdateDetails'", TextView.class);
		View viewtv_update = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
		target.tvUpdate = Utils.castView(viewtv_update, R.id.tv_update, "field 'tvUpdate'", TextView.class);
		tvUpdateView = viewtv_update;
		tvUpdateView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View clickedView) {
				target.onViewClicked(clickedView);
			}
		});

		// findRequiredViewAsType combines the lookup and the cast, since this view needs no
		// listener.
		target.pbDownload = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'pbDownload'", DownloadProgressBar.class);
		target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// unbind may run only once; the nulled target marks a finished unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.ivUpdate = null;
		target.ivUpdateClose = null;
		target.tvUpdateDetails = null;
		target.tvUpdate = null;
		target.pbDownload = null;
		target.tvVersion = null;
		// Listeners are removed before the references are dropped, so the views no longer call
		// back into the dialog.
		ivUpdateCloseView.setOnClickListener(null);
		ivUpdateCloseView = null;
		tvUpdateView.setOnClickListener(null);
		tvUpdateView = null;
		this.target = null;
	}
}
