/*
 * Three-valued setting passed to AdNetwork.show, which DisabledPanel ignores.
 */
package com.mivorio.dev393814.app379707;

public enum AdConfig
{
    NONE,
    DOWN,
    UP
}
