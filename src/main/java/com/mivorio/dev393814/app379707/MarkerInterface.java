/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.mivorio.dev393814.app379707;

public interface MarkerInterface {
}
