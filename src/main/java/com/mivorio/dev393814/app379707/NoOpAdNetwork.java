/*
 * Ad network that never shows anything. show returns false without touching the container, isReady
 * is always false, the layout id is 0 and populateView does nothing.
 */
package com.mivorio.dev393814.app379707;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAdNetwork extends AdNetwork {

    @Override
    public final boolean show(Activity activity, ViewGroup viewGroup, AdConfig action) {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    protected final boolean populateView(Activity activity, View view) {
        return false;
    }
}
