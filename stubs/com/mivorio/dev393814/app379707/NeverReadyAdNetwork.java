package com.mivorio.dev393814.app379707;

import android.app.Activity;
import android.view.View;

/**
 * Base of the stand-ins for the outside ad networks' SDKs, which are not rebuilt here: a network
 * that is never ready, so AdNetwork.show adds no view.
 */
abstract class NeverReadyAdNetwork extends AdNetwork {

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
