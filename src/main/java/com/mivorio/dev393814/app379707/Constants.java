/*
 * Holds no members; being final, it cannot be subclassed.
 */
package com.mivorio.dev393814.app379707;

public final class Constants {
}
