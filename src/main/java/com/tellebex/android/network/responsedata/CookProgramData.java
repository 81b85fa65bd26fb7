/*
 * Holds the cook sequences and required inputs of a cook program as two public lists.
 */
package com.tellebex.android.network.responsedata;

import java.util.List;

public class CookProgramData {
    public List<CookSequence> cookSequences;
    public List<RequiredInput> requiredInputs;
}
