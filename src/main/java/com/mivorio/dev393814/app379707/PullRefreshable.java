/*
 * Adds no methods to ActivityClassNameProvider; it only names that contract as another type.
 */
package com.mivorio.dev393814.app379707;

public interface PullRefreshable extends ActivityClassNameProvider {

}
