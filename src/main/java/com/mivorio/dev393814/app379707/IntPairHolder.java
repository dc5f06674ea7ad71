/*
 * Holds two static ints shared across the package; instances carry no state.
 */
package com.mivorio.dev393814.app379707;

public final class IntPairHolder {

    static int first;
    static int second;

    public IntPairHolder() {
    }

}
