/*
 * Generic abstract type whose two final int methods each throw NullPointerException.
 */
package com.chad.library.adapter.base.util;

import java.util.List;

public abstract class MultiTypeDelegate<T> {

    public final int b(int position) {
        throw null;
    }

    public final int a(List<T> list, int position) {
        throw null;
    }
}
