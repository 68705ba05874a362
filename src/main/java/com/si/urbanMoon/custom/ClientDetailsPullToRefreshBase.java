package com.si.urbanMoon.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pull-to-refresh of the client details screen: its own Mode, and one refresh callback for
 * either end.
 */
public abstract class ClientDetailsPullToRefreshBase<T extends View> extends PullToRefreshBase<T> {

	/** The ends that may be pulled. */
	public static enum Mode {
		PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH
	}

	/** Told when either end was pulled past the threshold and let go. */
	public static interface OnRefreshListener<V extends View> {

		public void onRefresh(ClientDetailsPullToRefreshBase<V> refreshView);
	}

	public ClientDetailsPullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMode(Mode mode) {
		setMode(PullToRefreshBase.Mode.valueOf(mode.name()));
	}

	public void setOnRefreshListener(final OnRefreshListener<T> listener) {
		setOnRefreshListener(new OnRefreshListener2<T>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<T> refreshView) {
				listener.onRefresh(ClientDetailsPullToRefreshBase.this);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<T> refreshView) {
				listener.onRefresh(ClientDetailsPullToRefreshBase.this);
			}
		});
	}
}
