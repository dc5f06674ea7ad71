/*
 * Supplies an array of class name strings for a given Context.
 */
package com.mivorio.dev393814.app379707;

import android.content.Context;

public interface ActivityClassNameProvider {

    String[] getClassNamesArray(Context context);

}
