/*
 * Holds one chat line's text, whether the user sent it, and a button flag.
 */
package com.tellebex.android.data;

public class AIChatMessage {

    private String text;
    private boolean isFromUser;
    /**
     * Starts false because the constructor never sets it, so only setIsButton can turn it on.
     */
    private boolean isButton;

    public AIChatMessage(String text, boolean isFromUser) {
        this.text = text;
        this.isFromUser = isFromUser;
    }

    public boolean getIsButton() {
        return isButton;
    }

    public boolean getIsFromUser() {
        return isFromUser;
    }

    public String getText() {
        return text;
    }

    public void setIsButton(boolean isButton) {
        this.isButton = isButton;
    }

}
