package com.si.urbanMoon.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.grppl.android.shell.CMBUMDroid.R;

/**
 * Wraps a scrolling view and calls its refresh listener when the view is pulled down at its top or
 * up at its bottom. Each end has a LoadingLayout, kept at no height in a frame until a pull opens
 * it; the subclass places the two frames in the list it creates.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** The ends that may be pulled. */
	public static enum Mode {
		PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH
	}

	/** Told which end was pulled past the threshold and let go. */
	public static interface OnRefreshListener2<V extends View> {

		public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	// A pull opens the end by half the finger's travel.
	static final float FRICTION = 2.0f;

	final LoadingLayout mHeaderLayout;
	final LoadingLayout mFooterLayout;
	final FrameLayout mHeaderFrame;
	final FrameLayout mFooterFrame;
	final T mRefreshableView;

	private Mode mMode;
	private OnRefreshListener2<T> mOnRefreshListener2;
	private final int mTouchSlop;
	private final int mThreshold;
	private float mInitialY;
	// The end being pulled, or null when no pull is under way.
	private Mode mPulling;
	private boolean mRefreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mThreshold = (int) (60 * getResources().getDisplayMetrics().density);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		mMode = Mode.values()[a.getInt(R.styleable.PullToRefresh_ptrMode, 0)];
		mHeaderLayout = new LoadingLayout(context, Mode.PULL_DOWN_TO_REFRESH, a);
		mFooterLayout = new LoadingLayout(context, Mode.PULL_UP_TO_REFRESH, a);
		a.recycle();

		mHeaderFrame = newFrame(context, mHeaderLayout);
		mFooterFrame = newFrame(context, mFooterLayout);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private static FrameLayout newFrame(Context context, LoadingLayout layout) {
		FrameLayout frame = new FrameLayout(context);
		frame.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		layout.setVisibility(View.GONE);
		frame.addView(layout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return frame;
	}

	/** Creates the wrapped view and places mHeaderFrame and mFooterFrame in it. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the wrapped view shows its first item from the top. */
	protected abstract boolean isReadyForPullDown();

	/** True when the wrapped view shows its last item to the bottom. */
	protected abstract boolean isReadyForPullUp();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
	}

	/** Sets the image of the end that mode names, or of both ends for BOTH. */
	public void setLoadingDrawable(Drawable drawable, Mode mode) {
		if (mode != Mode.PULL_UP_TO_REFRESH) {
			mHeaderLayout.setLoadingDrawable(drawable);
		}
		if (mode != Mode.PULL_DOWN_TO_REFRESH) {
			mFooterLayout.setLoadingDrawable(drawable);
		}
	}

	/** Closes both ends after a refresh. */
	public void onRefreshComplete() {
		mRefreshing = false;
		setPullHeight(mHeaderLayout, 0);
		setPullHeight(mFooterLayout, 0);
		mHeaderLayout.reset();
		mFooterLayout.reset();
	}

	/** Opens the frame of a loading layout to the given height; 0 hides it. */
	void setPullHeight(LoadingLayout layout, int height) {
		View frame = (View) layout.getParent();
		frame.getLayoutParams().height = height;
		layout.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
		frame.requestLayout();
	}

	/**
	 * Follows the gesture until it turns into a pull: past the touch slop, toward an end the mode
	 * allows, while the wrapped view is at that end.
	 */
	private boolean isPulling(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mInitialY = event.getY();
				mPulling = null;
				break;

			case MotionEvent.ACTION_MOVE:
				float dy = event.getY() - mInitialY;
				if (mPulling == null && !mRefreshing) {
					if (dy > mTouchSlop && mMode != Mode.PULL_UP_TO_REFRESH && isReadyForPullDown()) {
						mPulling = Mode.PULL_DOWN_TO_REFRESH;
					} else if (dy < -mTouchSlop && mMode != Mode.PULL_DOWN_TO_REFRESH && isReadyForPullUp()) {
						mPulling = Mode.PULL_UP_TO_REFRESH;
					}
				}
				break;
		}
		return mPulling != null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return isPulling(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isPulling(event)) {
			// Keeps a gesture that started where no child took it, so it can still become a pull.
			return event.getAction() == MotionEvent.ACTION_DOWN;
		}
		LoadingLayout layout = mPulling == Mode.PULL_DOWN_TO_REFRESH ? mHeaderLayout : mFooterLayout;
		int height = (int) (Math.abs(event.getY() - mInitialY) / FRICTION);

		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				setPullHeight(layout, height);
				layout.onPullY((float) height / mThreshold);
				if (height < mThreshold) {
					layout.pullToRefresh();
				} else {
					layout.releaseToRefresh();
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				Mode pulled = mPulling;
				mPulling = null;
				if (height < mThreshold || event.getAction() == MotionEvent.ACTION_CANCEL) {
					setPullHeight(layout, 0);
					layout.reset();
					break;
				}
				// Stays open at the threshold until onRefreshComplete.
				mRefreshing = true;
				setPullHeight(layout, mThreshold);
				layout.refreshing();
				if (mOnRefreshListener2 != null) {
					if (pulled == Mode.PULL_DOWN_TO_REFRESH) {
						mOnRefreshListener2.onPullDownToRefresh(this);
					} else {
						mOnRefreshListener2.onPullUpToRefresh(this);
					}
				}
				break;
		}
		return true;
	}
}
