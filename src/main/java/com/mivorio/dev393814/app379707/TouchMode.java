/*
 * Enumerates five touch handling modes, from Center through Reset.
 */
package com.mivorio.dev393814.app379707;

public enum TouchMode {
    Center,
    Move,
    Zoom,
    Layout,
    Reset,
}
