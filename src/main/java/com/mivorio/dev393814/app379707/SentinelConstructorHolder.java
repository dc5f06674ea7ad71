/*
 * Final class whose only non-private constructor takes a byte it ignores.
 */
package com.mivorio.dev393814.app379707;

public final class SentinelConstructorHolder {

    private SentinelConstructorHolder() {
    }

    SentinelConstructorHolder(byte b) {
        this();
    }
}
