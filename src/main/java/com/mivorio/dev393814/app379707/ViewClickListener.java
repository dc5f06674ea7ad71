/*
 * Callback invoked with the View that was clicked.
 */
package com.mivorio.dev393814.app379707;

import android.view.View;

public interface ViewClickListener {

    public void onViewClicked(View view);

}
