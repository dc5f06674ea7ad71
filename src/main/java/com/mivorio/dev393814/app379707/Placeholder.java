/*
 * Empty final class with only a public no-argument constructor.
 */
package com.mivorio.dev393814.app379707;

public final class Placeholder {

    public Placeholder() {
    }
}
