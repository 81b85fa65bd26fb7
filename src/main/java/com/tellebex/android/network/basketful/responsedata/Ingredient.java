/*
 * Holds an id and text pair in package-private fields with no accessors.
 */
package com.tellebex.android.network.basketful.responsedata;

import java.io.Serializable;

public class Ingredient implements Serializable {
    String id;
    String text;

}
