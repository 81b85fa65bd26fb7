/*
 * Callback that receives a single result of type T.
 */
package com.tellebex.android.utils;

public interface AnyResponse<T> {
    void onResponse(T t);
}
