package com.tellebex.android.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * A bag of objects looked up by type: get(Class) returns the first held object of that type.
 */
public class ObjectBox {

    private final List<Object> values = new ArrayList<>();

    public ObjectBox(Object... values) {
        add(values);
    }

    public void add(Object... values) {
        this.values.addAll(Arrays.asList(values));
    }

    /**
     * The first held object that is an instance of type, or null.
     */
    public <T> T get(Class<T> type) {
        for (Object value : values) {
            if (type.isInstance(value)) {
                return type.cast(value);
            }
        }
        return null;
    }

    /**
     * Removes the held objects of the value's class, then adds the value.
     */
    public void replace(Object value) {
        Iterator<Object> iterator = values.iterator();
        while (iterator.hasNext()) {
            Object held = iterator.next();
            if (held != null && held.getClass() == value.getClass()) {
                iterator.remove();
            }
        }
        values.add(value);
    }

    /**
     * Replaces everything held with the given objects.
     */
    public void set(List<Object> values) {
        this.values.clear();
        this.values.addAll(values);
    }

    public void set(Object... values) {
        set(Arrays.asList(values));
    }
}
