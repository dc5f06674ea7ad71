package com.mivorio.dev393814.app379707;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {

    @Override
    protected final Object initialValue() {
        // Each thread starts with its own empty map in a soft reference, so the first get() never
        // returns null.
        return new SoftReference(new HashMap());
    }
}
