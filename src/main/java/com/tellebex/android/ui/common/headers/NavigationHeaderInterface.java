/*
 * Common set of calls for the app's header views. A screen can set the title, the right text
 * button and the badge counters without knowing which header it holds, and each implementation may
 * leave some calls empty.
 */
package com.tellebex.android.ui.common.headers;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public interface NavigationHeaderInterface {

    void setShowRightImage(boolean show);
    void setCount1to9(String count);
    void setCount10to99(String count);
    void setShowBadge10to99(boolean show);
    void setShowBadge1to9(boolean show);
    void setShowCount10to999(boolean show);
    void setShowCount1to9(boolean show);
    void setShowLeftTextButton(boolean show);
    TextView getLeftTextButton();
    void setLeftTextButtonBackground(Drawable drawable);
    void setShowTextButton(boolean show);
    TextView getTextButton();
    void setText(String text);
    void setTextButtonBackground(Drawable drawable);
}
