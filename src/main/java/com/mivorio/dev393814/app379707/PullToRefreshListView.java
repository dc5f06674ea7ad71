package com.mivorio.dev393814.app379707;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A pull-to-refresh list; the header is the list's one header row.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final ListView createRefreshableView(Context context, AttributeSet attrs) {
		InternalListView listView = new InternalListView(this, context, attrs);
		// The layout's id stays on this view, so the two do not share saved state.
		listView.setId(android.R.id.list);
		listView.addHeaderView(header);
		return listView;
	}

	@Override
	protected final boolean isReadyForPull() {
		View first = refreshableView.getChildAt(0);
		return refreshableView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= refreshableView.getPaddingTop());
	}

	/**
	 * Shows the empty view below the list while the list has no entries.
	 */
	public void setEmptyView(View emptyView) {
		if (emptyView.getParent() == null) {
			addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		((ViewClickListener) refreshableView).onViewClicked(emptyView);
	}
}
