package com.si.urbanMoon.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Pull-to-refresh over a ListView. The pull-down frame is the list's header row, so item
 * positions run one ahead of the adapter's; the pull-up frame is its footer row.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return createListView(context, attrs, mHeaderFrame, mFooterFrame);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return isFirstItemVisible(mRefreshableView);
	}

	@Override
	protected boolean isReadyForPullUp() {
		return isLastItemVisible(mRefreshableView);
	}

	@Override
	void setPullHeight(LoadingLayout layout, int height) {
		super.setPullHeight(layout, height);
		// While the footer row opens, the list stays at its end so that the row shows.
		if (layout == mFooterLayout && height > 0) {
			mRefreshableView.setSelection(mRefreshableView.getCount() - 1);
		}
	}

	/**
	 * The list takes the wrapper's attributes (selector, divider, background) but not its id or
	 * visibility, and gets the two frames as its header and footer rows.
	 */
	static ListView createListView(Context context, AttributeSet attrs, View header, View footer) {
		ListView listView = new InternalListView(context, attrs);
		listView.setId(android.R.id.list);
		listView.setVisibility(View.VISIBLE);
		listView.addHeaderView(header, null, false);
		listView.addFooterView(footer, null, false);
		return listView;
	}

	static boolean isFirstItemVisible(ListView listView) {
		View first = listView.getChildAt(0);
		return listView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
	}

	static boolean isLastItemVisible(ListView listView) {
		View last = listView.getChildAt(listView.getChildCount() - 1);
		return listView.getLastVisiblePosition() == listView.getCount() - 1
				&& (last == null || last.getBottom() <= listView.getHeight());
	}

	/** The list inside the wrapper, with both ways of setting its empty view. */
	static class InternalListView extends ListView implements EmptyViewMethodAccessor {

		public InternalListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}
	}
}
