/*
 * ListView tied to a PullToRefreshListView owner: setEmptyView calls are redirected to the owner,
 * while onViewClicked installs a view as ListView's own empty view.
 */
package com.mivorio.dev393814.app379707;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InternalListView extends ListView implements ViewClickListener {

	final PullToRefreshListView owner;

	public InternalListView(PullToRefreshListView owner, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.owner = owner;
	}

	@Override
	public void onViewClicked(View view) {
		// Calls super so the view goes straight to ListView instead of looping back through the
		// owner.
		super.setEmptyView(view);

	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}

	@Override
	public void setEmptyView(View emptyView) {
		owner.setEmptyView(emptyView);
	}
}
