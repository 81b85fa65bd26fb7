/*
 * Provides an AppCompat edit text that swaps its background drawable to show a selected,
 * unselected or rejected state and holds a validity flag set by callers.
 */
package com.tellebex.android.ui.onboarding.login;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.tellebex.android.R;

public class SelectableEditText extends AppCompatEditText {

    /**
     * Tri-state: null means validity was never set. isValid() returns it unchanged, while
     * isValidBool() treats null as false.
     */
    public Boolean isValid;

    public SelectableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void selected(){
        setBackground(getResources().getDrawable(R.drawable.edit_text_background_selected));
    }

    public void unselected(){
        setBackground(getResources().getDrawable(R.drawable.edit_text_background_unselected));
    }

    public void rejected(){
        setBackground(getResources().getDrawable(R.drawable.edit_text_background_rejected));
    }


    public String getTextString() {
        return getText().toString().trim();
    }

    public Boolean isValid(){return isValid;}

    public boolean isValidBool(){
        if(isValid == null)
            return false ;
        return isValid.booleanValue();
    }

    public void setValid(Boolean isValid) {
        this.isValid = isValid;
    }
}
