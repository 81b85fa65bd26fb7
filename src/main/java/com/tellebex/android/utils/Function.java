/*
 * Generic single-method callback that hands one value of type T to its receiver.
 */
package com.tellebex.android.utils;

public interface Function<T> {
    void response(T t);
}
