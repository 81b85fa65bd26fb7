/*
 * Display model for one notification row: an int icon, an image URL, styled text, an arrow flag
 * and extra payload objects. The constructor packs its varargs into a new ObjectBox, and setData
 * replaces the whole box.
 */
package com.tellebex.android.data;

import android.text.SpannableStringBuilder;

import com.tellebex.android.utils.ObjectBox;

public class DisplayNotificationData {
    private int icon;

    public ObjectBox getData() {
        return data;
    }

    private boolean showArrow;
    private CharSequence text;
    private String imageUrl;

    private ObjectBox data;

    /**
     * The text arrives as a SpannableStringBuilder so its spans are kept, while setText takes a
     * plain String. The field is a CharSequence so it can hold either one, and getText returns
     * whichever was stored last.
     */
    public DisplayNotificationData(int icon, String imageUrl, SpannableStringBuilder text, boolean showArrow, Object... data) {
        this.icon = icon;
        this.imageUrl = imageUrl;
        this.text = text;
        this.showArrow = showArrow;
        this.data = new ObjectBox(data);
    }

    public int getIcon() {
        return icon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public CharSequence getText() {
        return text;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setData(ObjectBox data) {
        this.data = data;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void setText(String text) {
        this.text = text;
    }
}
