/*
 * Keeps one static SentinelConstructorHolder built through the byte constructor.
 */
package com.mivorio.dev393814.app379707;

final class SentinelHolder {

    public static final SentinelConstructorHolder sentinel = new SentinelConstructorHolder((byte) 0);
}
