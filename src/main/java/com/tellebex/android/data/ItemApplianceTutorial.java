/*
 * Empty class with no fields or methods of its own.
 */
package com.tellebex.android.data;

public class ItemApplianceTutorial {
}
