/*
 * Shows one child view per adapter item in a sideways-scrolling row. fillFromAdapter rebuilds the
 * children when the adapter is set or reports a change. onMeasure takes the height of the tallest
 * child, and onLayout places the children left to right, shifted by mScrollOffset. Touches pass
 * through the GestureDetector: a drag changes the offset in scrollRow, and a tap is matched to the
 * child under the finger.
 */
package com.si.urbanMoon.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A row of the adapter's item views side by side. It scrolls sideways with the finger, passes a
 * tap on an item to its OnItemClickListener with the item's position, and rebuilds the row when
 * the adapter's data change.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	// How far the row is scrolled to the left, in pixels.
	private int mScrollOffset;
	private final GestureDetector mGesture;
	/**
	 * The whole row is rebuilt on any change, but the scroll offset is kept; only setAdapter
	 * resets it.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			fillFromAdapter();
		}

		@Override
		public void onInvalidated() {
			fillFromAdapter();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true for the down event is what makes onTouchEvent keep receiving the
				// rest of the gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				scrollRow((int) distanceX);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// The child index is the adapter position, because fillFromAdapter adds exactly
				// one child per item, in order.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		// New data start at the left end.
		mScrollOffset = 0;
		fillFromAdapter();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/** Replaces the children with a fresh view of every adapter item. */
	private void fillFromAdapter() {
		removeAllViewsInLayout();
		if (mAdapter != null) {
			for (int i = 0; i < mAdapter.getCount(); i++) {
				View child = mAdapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				// addViewInLayout does not trigger a layout for each child; the single
				// requestLayout below covers them all.
				addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
			}
		}
		requestLayout();
		invalidate();
	}

	private void scrollRow(int dx) {
		int rowWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			rowWidth += getChildAt(i).getWidth();
		}
		// Example: three children 200 px wide in a 250 px view allow offsets from 0 to 350, so 340
		// + 30 is held at 350. A row narrower than the view always stays at 0.
		mScrollOffset = Math.max(0, Math.min(mScrollOffset + dx, rowWidth - getWidth()));
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = child.getLayoutParams();
			// A child without a fixed width is measured at its natural width.
			int widthSpec = params.width >= 0
					? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(widthSpec, getChildMeasureSpec(heightMeasureSpec, 0, params.height));
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Children start left of the view's edge by the scroll offset.
		int x = -mScrollOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGesture.onTouchEvent(event);
	}
}
