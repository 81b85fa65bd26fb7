package com.tellebex.android.data;

/**
 * To keep track of which Identity Provider was used to login a user.
 */
public enum LoginProvider {
    /**
     * Renaming or reordering these constants changes their name() and ordinal() values.
     */
    FACEBOOK,
    GOOGLE,
    EMAIL
}
