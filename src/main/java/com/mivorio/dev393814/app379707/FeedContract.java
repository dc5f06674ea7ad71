/*
 * Declares an empty final class with no fields or methods.
 */
package com.mivorio.dev393814.app379707;

public final class FeedContract
{
}
