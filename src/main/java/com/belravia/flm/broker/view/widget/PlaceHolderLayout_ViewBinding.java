/*
 * Wires a placeholder layout to its child views. The constructor looks up five required views by
 * id, stores them in the target's fields, and gives the network and error views debounced click
 * listeners that forward to the target's onClick. unbind reverses all of this and may run only
 * once per binding.
 */
package com.belravia.flm.broker.view.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class PlaceHolderLayout_ViewBinding<T extends PlaceHolderLayout> implements Unbinder {
	protected T target;
	private View networkView;
	private View errorView;

	public PlaceHolderLayout_ViewBinding(final T target, View source) {
		this.target = target;
		// findRequiredView throws if the id is absent, using the description string in its
		// message.
		target.iLoading = Utils.findRequiredView(source, R.id.iLoading, "field 'iLoading'");
		target.cLoading = Utils.findRequiredView(source, R.id.cLoading, "field 'cLoading'");
		target.iEmpty = Utils.findRequiredView(source, R.id.iEmpty, "field 'iEmpty'");
		// The chained assignment keeps the view in this binding as well, so unbind can still
		// detach its listener after the target field is nulled.
		networkView = target.iNetwork = Utils.findRequiredView(source, R.id.iNetwork, "field 'iNetwork' and method 'onClick'");
		networkView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});

		errorView = target.iError = Utils.findRequiredView(source, R.id.iError, "field 'iError' and method 'onClick'");

		errorView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A null target means unbind has already run, so a second call fails instead of silently
		// doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.iLoading = null;
		target.cLoading = null;
		target.iEmpty = null;
		target.iNetwork = null;
		target.iError = null;
		networkView.setOnClickListener(null);
		networkView = null;
		errorView.setOnClickListener(null);
		errorView = null;
		this.target = null;
	}
}
