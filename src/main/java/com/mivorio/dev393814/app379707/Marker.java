/*
 * Empty interface with no methods; implementing it adds only a type.
 */
package com.mivorio.dev393814.app379707;

public interface Marker {
}
