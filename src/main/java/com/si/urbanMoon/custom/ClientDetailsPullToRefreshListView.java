package com.si.urbanMoon.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The client details list with pull-to-refresh. As in PullToRefreshListView, the pull-down frame
 * is the list's header row, so item positions run one ahead of the adapter's.
 */
public class ClientDetailsPullToRefreshListView extends ClientDetailsPullToRefreshBase<ListView> {

	public ClientDetailsPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return PullToRefreshListView.createListView(context, attrs, mHeaderFrame, mFooterFrame);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return PullToRefreshListView.isFirstItemVisible(mRefreshableView);
	}

	@Override
	protected boolean isReadyForPullUp() {
		return PullToRefreshListView.isLastItemVisible(mRefreshableView);
	}

	@Override
	void setPullHeight(LoadingLayout layout, int height) {
		super.setPullHeight(layout, height);
		// While the footer row opens, the list stays at its end so that the row shows.
		if (layout == mFooterLayout && height > 0) {
			mRefreshableView.setSelection(mRefreshableView.getCount() - 1);
		}
	}
}
