/*
 * Immutable chat suggestion: its text, a positive flag and an auto-submit flag, all set once by
 * the constructor and only read afterwards.
 */
package com.tellebex.android.data;

public class AIChatSuggestion {

    private String text;
    private boolean isPositive;
    private boolean autoSubmit;

    public AIChatSuggestion(String text, boolean isPositive, boolean autoSubmit) {
        this.text = text;
        this.isPositive = isPositive;
        this.autoSubmit = autoSubmit;
    }

    public boolean getAutoSubmit() {
        return autoSubmit;
    }

    public boolean getIsPositive() {
        return isPositive;
    }

    public String getText() {
        return text;
    }

}
