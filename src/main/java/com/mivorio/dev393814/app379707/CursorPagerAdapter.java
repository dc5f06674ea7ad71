/*
 * Turns each row of one cursor into a pager page. getItem moves the shared cursor to the page's
 * row and hands it to createFragment, and getCount is the cursor's row count, so pages and rows
 * stay one to one.
 */
package com.mivorio.dev393814.app379707;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * A page per cursor row; subclasses build each page's fragment from the row.
 */
public abstract class CursorPagerAdapter extends FragmentStatePagerAdapter {

	protected final Cursor cursor;

	public CursorPagerAdapter(Context context, FragmentManager fm, Cursor cursor) {
		super(fm);
		this.cursor = cursor;
	}

	public abstract Fragment createFragment(Cursor cursor);

	@Override
	public Fragment getItem(int position) {
		// createFragment must read what it needs before returning, since the next getItem moves
		// this same cursor.
		cursor.moveToPosition(position);
		return createFragment(cursor);
	}

	@Override
	public int getCount() {
		return cursor.getCount();
	}
}
