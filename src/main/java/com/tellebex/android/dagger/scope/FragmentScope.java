/*
 * Memberless marker annotation kept at runtime, so reflection can read it.
 */
package com.tellebex.android.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
