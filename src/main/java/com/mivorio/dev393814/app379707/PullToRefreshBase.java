package com.mivorio.dev393814.app379707;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds a refreshable view and its PullToRefreshHeader. Pulling down while the view is at its top
 * moves the header in; releasing it past its height starts a refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	static final int PULL_TO_REFRESH = 0;
	static final int RELEASE_TO_REFRESH = 1;
	static final int REFRESHING = 2;

	// The header follows the finger at half its speed.
	private static final float FRICTION = 2.0f;

	final PullToRefreshHeader header;
	final T refreshableView;
	private final Handler handler = new Handler();
	private final int touchSlop;
	private int headerHeight;
	private int headerScroll = 0;
	private int state = PULL_TO_REFRESH;
	private float initialY;
	private boolean beingPulled = false;
	private HeaderScrollRunnable scrollRunnable;
	private RefreshCallback onRefreshListener;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label), context.getString(R.string.pull_to_refresh_refreshing_label));
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		header.showPullState();
		setHeaderScroll(0);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Creates the view that is refreshed; header is already built and may be placed in it.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * Whether the refreshable view shows its top, so a pull down reveals the header.
	 */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(RefreshCallback listener) {
		onRefreshListener = listener;
	}

	/**
	 * Shows the header in its refreshing state.
	 */
	public final void setRefreshing() {
		state = REFRESHING;
		header.showRefreshingState();
		smoothScrollTo(-headerHeight);
	}

	/**
	 * The refresh is done: back to the pull state, with the header scrolled away.
	 */
	public final void onRefreshComplete() {
		state = PULL_TO_REFRESH;
		header.showPullState();
		smoothScrollTo(0);
	}

	/**
	 * 0 hides the header and -headerHeight shows all of it; pulling further adds space above it.
	 * The padding goes on the header's layout, since a FrameLayout ignores a negative padding.
	 */
	final void setHeaderScroll(int y) {
		headerScroll = y;
		header.getChildAt(0).setPadding(0, -headerHeight - y, 0, 0);
	}

	private void smoothScrollTo(int y) {
		if (scrollRunnable != null) {
			scrollRunnable.stop();
		}
		if (headerScroll != y) {
			scrollRunnable = new HeaderScrollRunnable(this, handler, headerScroll, y);
			handler.post(scrollRunnable);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (state == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				initialY = event.getY();
				beingPulled = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!beingPulled && isReadyForPull() && event.getY() - initialY > touchSlop) {
					beingPulled = true;
				}
				break;
		}
		return beingPulled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!beingPulled) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				int scroll = Math.round(Math.min(initialY - event.getY(), 0) / FRICTION);
				setHeaderScroll(scroll);
				if (state == PULL_TO_REFRESH && -scroll >= headerHeight) {
					state = RELEASE_TO_REFRESH;
					header.showReleaseState();
				} else if (state == RELEASE_TO_REFRESH && -scroll < headerHeight) {
					state = PULL_TO_REFRESH;
					header.showResetState();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				beingPulled = false;
				if (state == RELEASE_TO_REFRESH) {
					setRefreshing();
					if (onRefreshListener != null) {
						onRefreshListener.onRefresh();
					}
				} else {
					smoothScrollTo(0);
				}
				break;
		}
		return true;
	}
}
