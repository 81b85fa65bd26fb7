/*
 * Static helpers that build, show and wire up Android dialogs for appliance setup, cooking
 * sessions, timers, date and number pickers, and yes/no confirmations. A typical builder inflates
 * a layout, fills in text, fonts and Picasso images, wraps the view in a Dialog with a style, and
 * calls show inside a try/catch that dismisses the dialog if showing throws. It then attaches
 * click listeners that dismiss the dialog and call a caller-supplied callback, either before or
 * after the dismiss. The dialog and showDialog overloads are the shared path: dialog creates an
 * unshown Dialog and hides the keyboard, and showDialog also shows it, but only in portrait.
 * Composite dialogs such as alreadyCooking, exitCooking and okCustomizedDialog place a
 * caller-built view inside the frame of a generic layout.
 */
package com.tellebex.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tellebex.android.InnitApplication;
import com.tellebex.android.R;
import com.tellebex.android.network.responsedata.AppConfig;
import com.tellebex.android.network.responsedata.DetailResponse;
import com.tellebex.android.network.responsedata.UserAppliance;
import com.tellebex.android.ui.common.CustomTypefaceSpan;
import com.tellebex.android.ui.common.views.FontTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Holds no state: every member is static, and callbacks passed in live only inside the listener
 * lambdas of the dialog they were given to.
 */
public class DialogUtil {

    /**
     * Uses the already_cooking_dialog layout as the inner body of the green yes/no frame, with a
     * fixed header; -1 means no header image.
     */
    public static void alreadyCooking(Activity activity, CallBack yesCall, CallBack noCall) {
        View innerView = view(activity, R.layout.already_cooking_dialog);
        yesNoGreen(activity, innerView, activity.getResources().getString(R.string.Start_cooking_new_meal), yesCall, noCall, -1);
    }

    /**
     * The three dialog overloads all end in the style-taking one, so each returns a dialog that is
     * not yet shown and has hidden the keyboard.
     */
    public static Dialog dialog(Activity activity, int layout) {
        return dialog(activity, view(activity, layout));
    }

    public static Dialog dialog(Activity activity, View view) {
        return dialog(activity, view, R.style.dialog_style);
    }

    /**
     * Creates the Dialog but never shows it; showDialog or the caller must call show. The keyboard
     * is hidden here so it does not stay over the dialog when it opens.
     */
    public static Dialog dialog(Activity activity, View view, int id) {
        Dialog dialog = new Dialog(activity, id);
        dialog.setContentView(view);
        ViewUtil.hideKeyboard(activity);
        return dialog;
    }

    /**
     * Full-width bottom sheet for one saved appliance, offering "make default" and "remove"
     * actions. The dialog is shown before its views are looked up; listeners added after show
     * still take effect because they are read on each click.
     */
    public static Dialog applianceDetails(Activity activity, UserAppliance appliance, View.OnClickListener removeListener, View.OnClickListener defaultApplianceListener) {
        View dv = activity.getLayoutInflater().inflate(R.layout.dialog_appliance_details, null);
        Dialog dialog = new Dialog(activity, R.style.Theme_D1NoTitleDim);
        dialog.setContentView(dv);
        // Width is the raw screen width from DisplayUtil and height fills the parent, so the root
        // view dv covers the screen and can catch taps outside the content.
        dialog.getWindow().setLayout((int) DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
        ImageView ovenImage = (ImageView) dv.findViewById(R.id.default_oven_image);
        View defaultLayout = dv.findViewById(R.id.default_oven_layout);
        TextView defaultOven = (TextView) dv.findViewById(R.id.default_oven_text);

        // The default-oven row only appears for Wi-Fi enabled appliances; for others it is GONE
        // and its listener can never fire.
        defaultLayout.setVisibility(appliance.is_wifi_enabled ? View.VISIBLE : View.GONE);
        View.OnClickListener defaultClick;
        // An appliance that is already the default gets a grayed label and a no-op click, so
        // tapping it neither calls defaultApplianceListener nor closes the sheet.
        if (appliance.isDefault()) {
            defaultOven.setText(activity.getResources().getString(R.string.default_oven));
            defaultOven.setTextColor(activity.getResources().getColor(R.color.dark_gray));
            defaultClick = v -> {
            };
        } else {
            defaultOven.setTextColor(activity.getResources().getColor(R.color.black));
            ovenImage.setColorFilter(activity.getResources().getColor(R.color.black));
            // Here the caller's listener runs before dismiss, unlike most dialogs below;
            // defaultApplianceListener must not be null on this branch.
            defaultClick = v -> {
                defaultApplianceListener.onClick(v);
                dialog.dismiss();
            };
        }
        defaultLayout.setOnClickListener(defaultClick);
        // removeListener is called without a null check, so callers must always pass one.
        dv.findViewById(R.id.remove_appliance_layout).setOnClickListener(v -> {
            removeListener.onClick(v);
            dialog.dismiss();
        });
        // A tap on the root view, outside any child that handles clicks, closes the sheet without
        // calling either listener.
        dv.setOnClickListener(v -> {
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Shows the generic appliance dialog with add wording. With an appliance the title is the
     * "Add" string followed by the appliance name; with null it is the generic add-appliance title
     * and the body falls back to the oven string.
     */
    public static Dialog addAppliance(Activity activity,
                                      String capitalized, UserAppliance appliance, View.OnClickListener addOvenListener, View.OnClickListener cancelListener) {
        String title = activity.getResources().getString(R.string.Add_appliance);
        if (appliance != null)
            title = String.format("%s %s", activity.getResources().getString(R.string.Add), appliance.getName());
        return applianceDialog(activity,
                title,
                activity.getResources().getString(R.string.Add_to_unlock),
                activity.getResources().getString(R.string.ADD),
                capitalized,
                appliance,
                addOvenListener,
                cancelListener);
    }

    /**
     * Same dialog with failure wording. A null response falls back to a fixed apology subtitle.
     */
    public static Dialog applianceFailure(Activity activity,
                                          String capitalized, UserAppliance appliance, String response, View.OnClickListener tryAgainListener, View.OnClickListener cancelListener) {
        String subtitle = response == null ? activity.getResources().getString(R.string.Sorry_we_re_unable_to_add) : response;
        // A null appliance is replaced by the applianceToAdd field of the BrandUtil singleton. If
        // that field is null too, applianceDialog shows the oven fallback text.
        if (appliance == null)
            appliance = BrandUtil.getInstance().applianceToAdd;
        return applianceDialog(activity,
                activity.getResources().getString(R.string.Failed_Adding_Appliance),
                subtitle,
                activity.getResources().getString(R.string.TRY_AGAIN),
                capitalized,
                appliance,
                tryAgainListener,
                cancelListener);
    }

    /**
     * Shared body for the add and failure dialogs. The description is two lines: capitalized, then
     * either the appliance name run through TextUtil.capitalized or the oven string when no
     * appliance is given.
     */
    public static Dialog applianceDialog(Activity activity,
                                         String title, String subtitle, String ok, String capitalized, UserAppliance appliance, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        View dv = activity.getLayoutInflater().inflate(R.layout.appliance_dialog, null);
        TextView titleView = (TextView) dv.findViewById(R.id.appliance_dialog_title);
        TextView subtitleView = (TextView) dv.findViewById(R.id.appliance_dialog_subtitle);
        TextView okView = (TextView) dv.findViewById(R.id.appliance_dialog_positive);
        TextView cancel = (TextView) dv.findViewById(R.id.add_appliance_cancel);
        TextView descriptionView = (TextView) dv.findViewById(R.id.appliance_description);
        ImageView imageView = (ImageView) dv.findViewById(R.id.add_appliance_image);
        titleView.setText(title);
        subtitleView.setText(subtitle);
        okView.setText(ok);
        if (appliance != null) {
            descriptionView.setText(String.format("%s\n%s", capitalized, TextUtil.capitalized(appliance.getName())));
            // The image is only loaded when the appliance has one; the URL is resized by TextUtil
            // for a target of DisplayUtil.dp() * 90 using the app config.
            if (appliance.getImage() != null) {
                Picasso.get().load(
                        TextUtil.transformSizeImageUrl(appliance.getImage(), DisplayUtil.dp() * 90, InnitApplication.getAppConfig())).into(imageView);
            }
        } else {
            descriptionView.setText(String.format("%s\n%s", capitalized, activity.getResources().getString(R.string.Oven)));
        }
        // showDialog leaves the dialog unshown in landscape, but it is still returned and wired,
        // so a caller can show it later.
        Dialog dialog = showDialog(activity, dv);
        // Both buttons call their listener first, if one was given, and dismiss afterwards.
        okView.setOnClickListener(v -> {
            if (okListener != null)
                okListener.onClick(v);
            dialog.dismiss();
        });
        cancel.setOnClickListener(v -> {
            if (cancelListener != null)
                cancelListener.onClick(v);
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Header plus up to two optional description lines and an optional image. The continue button
     * only closes the dialog; the stop button is the one that runs continueCategoryCall.
     */
    public static Dialog continueStop(Activity activity, String title, String description1, String description2, CallBack continueCategoryCall, int imageId) {
        View dv = view(activity, R.layout.continue_stop_dialog);
        Dialog dialog = showDialog(activity, dv);
        TextView continueButton = (FontTextView) dv.findViewById(R.id.continue_view);
        TextView stop = (FontTextView) dv.findViewById(R.id.stop_view);
        ((TextView) dv.findViewById(R.id.continue_stop_dialog_header)).setText(title);
        TextView description1View = (FontTextView) dv.findViewById(R.id.description_1);
        // Each description view is made visible only for non-empty text; for null or empty text
        // its layout visibility is left unchanged.
        if (!TextUtils.isEmpty(description1)) {
            description1View.setVisibility(View.VISIBLE);
            description1View.setText(description1);
        }
        TextView description2View = (FontTextView) dv.findViewById(R.id.description_2);
        if (!TextUtils.isEmpty(description2)) {
            description2View.setVisibility(View.VISIBLE);
            description2View.setText(description2);
        }
        ImageView imageView = (ImageView) dv.findViewById(R.id.continue_stop_dialog_image);
        // -1 is the sentinel for "no image"; any other value must be a valid drawable resource id.
        if (imageId != -1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(activity.getResources().getDrawable(imageId));
        }
        continueButton.setOnClickListener(v -> {
            dialog.dismiss();
        });
        stop.setOnClickListener(v -> {
            if (continueCategoryCall != null)
                continueCategoryCall.callback();
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * AlertDialog with one integer picker over min..max. The chosen value reaches ok only through
     * the Ok button; Cancel and outside taps report nothing.
     */
    public static Dialog numberPickerDialog(Activity activity,
                                            int value, String text, int min, int max, OkListener ok) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.number_picker_dialog, null);
        builder.setView(view);
        NumberPicker numberPicker = (NumberPicker) view.findViewById(R.id.dialog_number_picker);
        // Clears any label array so the picker shows the plain integers of the range.
        numberPicker.setDisplayedValues(null);
        numberPicker.setMaxValue(max);
        numberPicker.setMinValue(min);
        numberPicker.setWrapSelectorWheel(false);
        // A starting value below min is raised to min; for example min 1 and value 0 opens on 1.
        numberPicker.setValue(value < min ? min : value);
        ((TextView) view.findViewById(R.id.picker_text)).setText(text);

        builder.setPositiveButton("Ok", (dialogInterface, which) -> {
            if (ok != null)
                ok.onClick(numberPicker.getValue());
        });
        builder.setNegativeButton("Cancel", (dialogInterface, which) -> {
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Height picker in feet and inches: feet run 2..7 and inches 0..11, both without wrap-around,
     * and Ok reports the pair as two ints.
     */
    public static Dialog heightNumberPickerDialog(Activity activity,
                                                  int ftValue, int inchValue, OkHeightListener ok) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.heightnumber_picker_dialog, null);
        builder.setView(view);

        NumberPicker ftNumberPicker = (NumberPicker) view.findViewById(R.id.dialog_number_picker_left);
        ftNumberPicker.setMaxValue(7);
        ftNumberPicker.setMinValue(2);
        ftNumberPicker.setWrapSelectorWheel(false);
        // Feet below 2 start at 2; the inch value is passed through as given.
        ftNumberPicker.setValue(ftValue < 2 ? 2 : ftValue);
        NumberPicker inchNumberPicker = (NumberPicker) view.findViewById(R.id.dialog_number_picker_right);
        inchNumberPicker.setMaxValue(11);
        inchNumberPicker.setMinValue(0);
        inchNumberPicker.setWrapSelectorWheel(false);
        inchNumberPicker.setValue(inchValue);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (ok != null)
                    ok.onClick(ftNumberPicker.getValue(), inchNumberPicker.getValue());
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Two-button dialog used for permission prompts. Both buttons dismiss first and then call
     * their listener if one is given.
     */
    public static Dialog permissionCheckDialog(Activity activity, String title, String message,
                                               View.OnClickListener okListener, View.OnClickListener cancelListener) {
        View v = activity.getLayoutInflater().inflate(R.layout.dialog_text_yes_no, null);
        TextView titleView = (TextView) v.findViewById(R.id.dialog_title);
        TextView messageView = (TextView) v.findViewById(R.id.dialog_description);
        View okView = v.findViewById(R.id.dialog_positive_button);
        View cancelView = v.findViewById(R.id.dialog_negative_button);
        // Only the message gets the regular Averta face loaded from assets; the title keeps its
        // layout font.
        messageView.setTypeface(Typeface.createFromAsset(v.getContext().getAssets(), activity.getString(R.string.font_regular_averta)));
        titleView.setText(title);
        messageView.setText(message);
        Dialog dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(v);
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }

        okView.setOnClickListener(view -> {
            dialog.dismiss();
            if (okListener != null)
                okListener.onClick(view);
        });

        cancelView.setOnClickListener(view -> {
            dialog.dismiss();
            if (cancelListener != null)
                cancelListener.onClick(view);
        });

        // The back key is routed through the cancel button, so it dismisses and calls
        // cancelListener exactly like Cancel. Checking ACTION_UP makes this fire once per press
        // rather than on both down and up, and returning true stops the default cancel from also
        // running.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    cancelView.callOnClick();
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    /**
     * Single-button message dialog; a null okListener just closes it. The back key is routed
     * through the OK button, so okListener also runs on back.
     */
    public static Dialog okDialog(Activity activity, String title, String message, View.OnClickListener okListener) {
        View v = activity.getLayoutInflater().inflate(R.layout.dialog_ok, null);
        TextView textView = (TextView) v.findViewById(R.id.custom_dialog_text);
        TextView titleView = (TextView) v.findViewById(R.id.custom_dialog_header);
        View okView = v.findViewById(R.id.custom_dialog_ok);
        textView.setTypeface(Typeface.createFromAsset(v.getContext().getAssets(), activity.getString(R.string.font_regular_averta)));
        titleView.setText(title);
        textView.setText(message);
        Dialog dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(v);
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }

        okView.setOnClickListener(view -> {
            dialog.dismiss();
            if (okListener != null)
                okListener.onClick(view);
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    okView.callOnClick();
                    return true;
                }
                return false;
            }
        });
        // Hides the keyboard only after the dialog is shown, unlike the dialog helper, which hides
        // it before.
        ViewUtil.hideKeyboard(activity);
        return dialog;
    }

    /**
     * Error dialog on the dialog_oven_error layout whose OK button only dismisses; there is no
     * callback and the back key keeps its default behavior.
     */
    public static Dialog ovenErrorDialog(Activity activity, String title, String message) {

        View v = activity.getLayoutInflater().inflate(R.layout.dialog_oven_error, null);
        TextView textView = (TextView) v.findViewById(R.id.custom_dialog_text);
        TextView titleView = (TextView) v.findViewById(R.id.custom_dialog_header);
        View okView = v.findViewById(R.id.custom_dialog_ok);
        titleView.setText(title);
        textView.setText(message);
        Dialog dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(v);
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
        okView.setOnClickListener(view -> dialog.dismiss());
        return dialog;
    }

    /**
     * Builds the same layout and wiring as ovenErrorDialog with the caller's title and message.
     */
    public static Dialog waterTankError(Activity activity, String title, String message) {

        View v = activity.getLayoutInflater().inflate(R.layout.dialog_oven_error, null);
        TextView textView = (TextView) v.findViewById(R.id.custom_dialog_text);
        TextView titleView = (TextView) v.findViewById(R.id.custom_dialog_header);
        View okView = v.findViewById(R.id.custom_dialog_ok);
        titleView.setText(title);
        textView.setText(message);
        Dialog dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(v);
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
        okView.setOnClickListener(view -> dialog.dismiss());
        return dialog;
    }

    /**
     * Generic OK frame with a caller view placed in its centre frame. The view must not already
     * have a parent, or addView throws IllegalStateException.
     */
    public static Dialog okCustomizedDialog(Activity activity, String title, View index, View.OnClickListener okListener) {
        View dialogView = view(activity, R.layout.custom_dialog_ok);
        TextView titleView = (TextView) dialogView.findViewById(R.id.custom_dialog_header);
        View okView = dialogView.findViewById(R.id.custom_dialog_ok);

        FrameLayout innerFrame = (FrameLayout) dialogView.findViewById(R.id.custom_ok_dialog_frame);
        innerFrame.addView(index);
        titleView.setText(title);
        Dialog dialog = showDialog(activity, dialogView);
        okView.setOnClickListener(v -> {
            dialog.dismiss();
            if (okListener != null)
                okListener.onClick(v);
        });
        return dialog;
    }

    /**
     * OK/Cancel dialog on the custom_dialog layout; each button dismisses first and then calls its
     * listener if one is given.
     */
    public static Dialog yesCancelDialog(Activity activity, String title, String message, View.OnClickListener okListener,
                                         View.OnClickListener cancelListener) {
        View v = activity.getLayoutInflater().inflate(R.layout.custom_dialog, null);
        TextView textView = (TextView) v.findViewById(R.id.custom_dialog_text);
        TextView titleView = (TextView) v.findViewById(R.id.custom_dialog_header);
        View okView = v.findViewById(R.id.custom_dialog_ok);
        View cancel = v.findViewById(R.id.custom_dialog_cancel);
        textView.setTypeface(Typeface.createFromAsset(v.getContext().getAssets(), activity.getString(R.string.font_regular_averta)));
        titleView.setText(title);
        textView.setText(message);
        Dialog dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(v);
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
            if (cancelListener != null)
                cancelListener.onClick(view);
        });
        okView.setOnClickListener(view -> {
            dialog.dismiss();
            if (okListener != null)
                okListener.onClick(view);
        });
        return dialog;
    }

    /**
     * Reuses the exit-dialog layout but relabels it: the view with the exit id becomes Cancel and
     * calls cancelListener, and the view with the continue id becomes OK and calls okListener.
     */
    public static Dialog okCancelDialog(Activity activity, String title, String message, View.OnClickListener okListener,
                                        View.OnClickListener cancelListener) {
        View v = activity.getLayoutInflater().inflate(R.layout.custom_exit_dialog, null);
        TextView textView = (TextView) v.findViewById(R.id.custom_dialog_text);
        TextView titleView = (TextView) v.findViewById(R.id.custom_dialog_header);
        TextView okView = (FontTextView) v.findViewById(R.id.custom_dialog_exit);
        TextView cancel = (FontTextView) v.findViewById(R.id.custom_dialog_continue);
        titleView.setText(title);
        textView.setText(message);
        okView.setText(R.string.Cancel);
        okView.setBackground(activity.getResources().getDrawable(R.drawable.dialog_cancel_stroke));
        cancel.setText(R.string.OK);
        cancel.setBackground(activity.getResources().getDrawable(R.drawable.dialog_yes_stroke));
        Typeface typeface = Typeface.createFromAsset(
                activity.getAssets(),
                activity.getResources().getString(R.string.font_extrabold_averta)
        );
        cancel.setTypeface(typeface);
        okView.setTypeface(typeface);


        // Both buttons wrap their content and share leftover row space by weight 1 to 1.5; for 100
        // px of spare width, Cancel gains 40 px and OK gains 60 px.
        LinearLayout.LayoutParams paramsExit = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f);

        LinearLayout.LayoutParams paramsContinue = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.5f);

        okView.setLayoutParams(paramsExit);
        cancel.setLayoutParams(paramsContinue);

        Dialog dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(v);
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
        okView.setOnClickListener(view -> {
            dialog.dismiss();
            if (cancelListener != null)
                cancelListener.onClick(view);
        });
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
            if (okListener != null)
                okListener.onClick(view);
        });
        return dialog;
    }

    /**
     * Exit/continue dialog on the same layout with its default labels and styling; each button
     * dismisses, then calls its listener if one is given.
     */
    public static Dialog exitDialog(Activity activity, String title, String message, View.OnClickListener exitListener,
                                    View.OnClickListener continueListener) {
        View v = activity.getLayoutInflater().inflate(R.layout.custom_exit_dialog, null);
        TextView textView = (TextView) v.findViewById(R.id.custom_dialog_text);
        TextView titleView = (TextView) v.findViewById(R.id.custom_dialog_header);
        View exit = v.findViewById(R.id.custom_dialog_exit);
        View continueView = v.findViewById(R.id.custom_dialog_continue);
        titleView.setText(title);
        textView.setText(message);
        Dialog dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(v);
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
        continueView.setOnClickListener(view -> {
            dialog.dismiss();
            if (continueListener != null)
                continueListener.onClick(view);
        });
        exit.setOnClickListener(view -> {
            dialog.dismiss();
            if (exitListener != null)
                exitListener.onClick(view);
        });
        return dialog;
    }

    /**
     * Fixed connection-error message through okDialog with no callback, so OK and back only close
     * it.
     */
    public static void cookingError(Activity activity) {
        okDialog(activity, activity.getResources().getString(R.string.error),
                activity.getResources().getString(R.string.There_is_a_problem_connecting_to_your_oven),
                null);
    }

    /**
     * A fixed error dialog with no OK callback, for a meal whose cook program the default
     * appliance cannot run.
     */
    public static void applianceModeNotSupported(Activity activity) {
        okDialog(activity, activity.getResources().getString(R.string.error),
                activity.getResources().getString(R.string.appliance_mode_not_supported),
                null);
    }


    /**
     * Builds an okDialog and then replaces its plain message with the styled text, so message is
     * shown only until this line runs. The lookup works because okDialog has already set the
     * content view.
     */
    public static Dialog spannedYesDialog(Activity activity, String title, String message, View.OnClickListener yesCall, SpannableString text) {
        Dialog dialog = okDialog(activity, title, message, yesCall);
        ((TextView) dialog.findViewById(R.id.custom_dialog_text)).setText(text);
        return dialog;
    }


    /**
     * Callback for numberPickerDialog, receiving the picker value at the moment Ok was pressed.
     */
    public interface OkListener {
        void onClick(int value);
    }

    /**
     * Callback for heightNumberPickerDialog, receiving feet (2..7) and inches (0..11).
     */
    public interface OkHeightListener {
        void onClick(int ftValue, int inchValue);
    }

    /**
     * Inflates the layout with a null parent, so its root layout params are not applied, then
     * shows it with the default dialog style.
     */
    public static Dialog showDialog(Activity activity, int layout) {
        return showDialog(activity, view(activity, layout), R.style.dialog_style);
    }

    public static Dialog showDialog(Activity activity, View view) {
        return showDialog(activity, view, R.style.dialog_style);
    }

    // The dialog is only shown while the activity is in portrait orientation
    public static Dialog showDialog(Activity activity, View view, int style) {
        // The keyboard is hidden inside dialog before show is attempted. Outside portrait, no
        // exception can occur and the unshown dialog is returned as is.
        Dialog dialog = dialog(activity, view, style);
        try {
            if (activity.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                dialog.show();
            }
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Inflating with a null parent means the root's layout_width and layout_height are not applied
     * until the view is added somewhere.
     */
    public static View view(Activity activity, int layout) {
        return activity.getLayoutInflater().inflate(layout, null);
    }

    /**
     * Confirmation dialog showing the appliance card: image, vendor, capitalized name, model and
     * Wi-Fi badge. vendorName is an identifier converted to a display name by BrandUtil.
     */
    public static Dialog removeAppliance(String vendorName, Activity activity, UserAppliance userAppliance, View.OnClickListener removeClick, View.OnClickListener cancelListener) {
        View dv = activity.getLayoutInflater().inflate(R.layout.dialog_remove_appliance, null);
        TextView positive = (TextView) dv.findViewById(R.id.remove_appliance_positive);
        TextView negative = (TextView) dv.findViewById(R.id.remove_appliance_cancel);
        TextView message = (TextView) dv.findViewById(R.id.remove_confirm);
        TextView vendorView = (TextView) dv.findViewById(R.id.appliance_vendor_name);
        ImageView imageView = (ImageView) dv.findViewById(R.id.appliance_image);
        TextView name = (TextView) dv.findViewById(R.id.appliance_name);
        TextView model = (TextView) dv.findViewById(R.id.appliance_code);
        View wifi = dv.findViewById(R.id.wifi_enabled);
        if (userAppliance.getImage() != null) {
            Picasso.get().load(TextUtil.transformSizeImageUrl(userAppliance.getImage(), DisplayUtil.dp() * 90, InnitApplication.getAppConfig())).into(imageView);
        }
        message.setText(activity.getString(R.string.remove_appliance_confirm));
        vendorView.setText(BrandUtil.getInstance().getVendorNameFromVendorIdentifier(vendorName));
        name.setText(TextUtil.capitalized(userAppliance.getName()));
        // A null model or the literal "unknown", in any case, shows an empty model line rather
        // than that text.
        if (userAppliance.getModel() != null && !userAppliance.getModel().equalsIgnoreCase("unknown"))
            model.setText(userAppliance.getModel());
        else
            model.setText("");
        wifi.setVisibility(userAppliance.isWifiEnabled() ? View.VISIBLE : View.GONE);
        Dialog dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(dv);
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
        // Both removeClick and cancelListener are called without null checks and before dismiss,
        // so callers must pass both.
        positive.setOnClickListener(view -> {
            removeClick.onClick(view);
            dialog.dismiss();
        });
        negative.setOnClickListener(view -> {
            cancelListener.onClick(view);
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Fills the remove_meal_confirmation string's {{MEAL}} placeholder with the meal name and
     * styles that name in bold Averta. For a template such as "Remove {{MEAL}}?" and name "Soup",
     * msg is "Remove Soup?", start is 7 and end is 11.
     */
    public static Dialog removeMealDialog(Activity activity, String message, View.OnClickListener removeListener, View.OnClickListener cancelListener) {
        View v = activity.getLayoutInflater().inflate(R.layout.dialog_remove_meal, null);
        TextView textView = v.findViewById(R.id.custom_dialog_text);
        TextView titleView = v.findViewById(R.id.custom_dialog_header);
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.font_bold_averta));
        titleView.setTypeface(typeface);
        View okView = v.findViewById(R.id.custom_dialog_ok);
        View cancel = v.findViewById(R.id.custom_dialog_cancel);
        String msg = activity.getResources().getString(R.string.remove_meal_confirmation).replace("{{MEAL}}", message);
        // The span covers the first occurrence of the name in the filled text. An empty name gives
        // start 0 and end 0, so nothing is styled.
        int start = msg.indexOf(message);
        int end = start + message.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(msg);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The typeface span is inclusive at its end, so text typed right after the name would take
        // the same face; the bold span is exclusive at both ends.
        builder.setSpan(new CustomTypefaceSpan("", typeface),
                start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(builder);
        Dialog dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(v);
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
            if (cancelListener != null) cancelListener.onClick(view);
        });
        okView.setOnClickListener(view -> {
            dialog.dismiss();
            if (removeListener != null) removeListener.onClick(view);
        });
        return dialog;
    }

    /**
     * Fixed "cart is empty" dialog whose OK only dismisses; it sets bold Averta on the title and
     * regular Averta on the text.
     */
    public static Dialog emptyCartDialog(Activity activity) {
        View v = activity.getLayoutInflater().inflate(R.layout.dialog_empty_cart, null);
        TextView textView = v.findViewById(R.id.custom_dialog_text);
        TextView titleView = v.findViewById(R.id.custom_dialog_header);
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.font_bold_averta));
        titleView.setTypeface(typeface);
        textView.setTypeface(Typeface.createFromAsset(v.getContext().getAssets(), activity.getString(R.string.font_regular_averta)));
        View okView = v.findViewById(R.id.custom_dialog_ok);
        Dialog dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(v);
        int deviceSize = DisplayUtil.getScreenSize(activity);
        // When DisplayUtil.getScreenSize returns 3 or 4, the layout's line breaks are joined with
        // spaces and 100 px of side padding is added, before the dialog is shown.
        if (deviceSize == 3 || deviceSize == 4) {
            String message = textView.getText().toString();
            message = message.replace("\n", " ");
            textView.setPadding(100, 0, 100, 0);
            textView.setText(message);
        }
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
        okView.setOnClickListener(view -> dialog.dismiss());
        return dialog;
    }

    /**
     * Full-width sheet with three capture options (take photo, upload photo, enter manually) plus
     * cancel. Each option runs its callback before dismissing, so none of the three callbacks may
     * be null.
     */
    public static Dialog aegConnect(Activity activity, View.OnClickListener takePhotoCallback, View.OnClickListener uploadPhotoCallback, View.OnClickListener manualCallback) {
        View dv = activity.getLayoutInflater().inflate(R.layout.aeg_connect_layout, null);
        Dialog dialog = new Dialog(activity, R.style.Theme_D1NoTitleDim);
        dialog.setContentView(dv);
        dialog.getWindow().setLayout((int) DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
        dv.findViewById(R.id.take_photo_layout).setOnClickListener(v -> {
            takePhotoCallback.onClick(v);
            dialog.dismiss();
        });
        dv.findViewById(R.id.upload_photo_layout).setOnClickListener(v -> {
            uploadPhotoCallback.onClick(v);
            dialog.dismiss();
        });
        dv.findViewById(R.id.manually_dialog_layout).setOnClickListener(v -> {
            manualCallback.onClick(v);
            dialog.dismiss();
        });
        dv.findViewById(R.id.cancel_layout).setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Tapping the root outside the option rows closes the sheet like Cancel.
        dv.setOnClickListener(v -> {
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Picker over a list of labels, reporting the chosen index. values must be non-empty, because
     * the max index is values.length - 1, and currentIndex should lie in 0..values.length - 1.
     */
    public static Dialog pickerDialog(Activity activity, String title, String[] values,
                                      int currentIndex,
                                      AnyResponse<Integer> response) {
        View v = activity.getLayoutInflater().inflate(R.layout.custom_dialog_picker, null);
        TextView titleView = v.findViewById(R.id.custom_dialog_header);
        View okView = v.findViewById(R.id.custom_dialog_ok);
        View cancelView = v.findViewById(R.id.custom_dialog_cancel);
        NumberPicker picker = v.findViewById(R.id.dialog_picker);
        titleView.setText(title);
        picker.setWrapSelectorWheel(false);
        picker.setMinValue(0);
        // The max is set before the labels so that the range already matches the array length when
        // setDisplayedValues is applied.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(currentIndex);
        Dialog dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(v);
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
        // OK dismisses and then reports picker.getValue(), the index into values rather than the
        // label. Cancel and back report nothing.
        okView.setOnClickListener(view -> {
            dialog.dismiss();
            if (response != null)
                response.onResponse(picker.getValue());
        });
        cancelView.setOnClickListener(view -> {
            dialog.dismiss();
        });
        // Back closes the dialog on key release and consumes the event, so it bypasses the cancel
        // path and any cancel listener.
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                dialog.dismiss();
                return true;
            }
            return false;
        });
        return dialog;
    }

    /**
     * Two-button dialog with a caller view in its frame: the first button reports true and the
     * second false, each after dismissing. callback must not be null.
     */
    public static Dialog yesCancelRed(Activity activity, String header, String thisButton, String thatButton,
                                      View monitorView, AnyResponse<Boolean> callback) {
        View dialogFrame = view(activity, R.layout.yes_cancel_red_dialog);
        Dialog dialog = showDialog(activity, dialogFrame);
        TextView buttonThis = (TextView) dialogFrame.findViewById(R.id.yes_cancel_custom_dialog_positive);
        TextView buttonThat = (TextView) dialogFrame.findViewById(R.id.yes_cancel_custom_dialog_negative);
        TextView headerView = (TextView) dialogFrame.findViewById(R.id.yes_cancel_custom_dialog_header);
        buttonThis.setText(thisButton);
        buttonThat.setText(thatButton);
        headerView.setText(header);
        buttonThis.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onResponse(true);
        });
        buttonThat.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onResponse(false);
        });
        FrameLayout innerLayout = dialogFrame.findViewById(R.id.custom_dialog_frame);
        // monitorView is added after showDialog, so it must not already have a parent; the dialog
        // is returned even when it was not shown in landscape.
        innerLayout.addView(monitorView);
        return dialog;
    }

    /**
     * Nests the remote_enable_unsuccessful layout inside the generic OK frame under a fixed title.
     * Its size is adjusted after layout, and OK only dismisses.
     */
    public static Dialog remoteEnabledUnsuccessful(Activity activity) {
        View innerView = view(activity, R.layout.remote_enable_unsuccessful);
        View dialogView = view(activity, R.layout.custom_dialog_ok);
        TextView titleView = (TextView) dialogView.findViewById(R.id.custom_dialog_header);
        TextView textDesc = innerView.findViewById(R.id.text_description);
        LinearLayout linearLayout = innerView.findViewById(R.id.remote_enable_inner_layout);
        View okView = dialogView.findViewById(R.id.custom_dialog_ok);
        FrameLayout innerFrame = (FrameLayout) dialogView.findViewById(R.id.custom_ok_dialog_frame);
        innerFrame.addView(innerView);
        titleView.setText(R.string.Remote_enable);
        // Posting defers the adjustment until the view has been laid out, so innerView.getWidth()
        // returns a measured width instead of 0.
        innerView.post(() -> {
            int deviceSize = DisplayUtil.getScreenSize(activity);
            // For screen size 3 or 4 the text is flattened to one paragraph, and padding depends
            // on screen width in dp: strictly between 480 and 600 uses 30 px top and bottom,
            // anything else uses 40 and 60.
            if (deviceSize == 3 || deviceSize == 4) {
                String message = textDesc.getText().toString();
                message = message.replace("\n", " ");
                textDesc.setText(message);
                if (DisplayUtil.convertPixelsToDp(DisplayUtil.getScreenWidth(), activity) > 480 && DisplayUtil.convertPixelsToDp(DisplayUtil.getScreenWidth(), activity) < 600) {
                    linearLayout.setPadding(100, 30, 100, 30);
                } else linearLayout.setPadding(100, 40, 100, 60);
            } else
                innerView.setMinimumHeight((int) ((innerView.getWidth() - DisplayUtil.dp(110))));
        });
        Dialog dialog = showDialog(activity, dialogView);
        okView.setOnClickListener(v -> {
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Full-screen locked-meal prompt. stringId is used directly as the header text, not as a
     * resource id, and unlockListener runs before dismiss, so it must not be null.
     */
    public static Dialog highlights(Activity activity, View.OnClickListener unlockListener, String stringId) {
        View dv = activity.getLayoutInflater().inflate(R.layout.dialog_unlock_meal, null);
        Dialog dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(dv);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
        View unlock = dv.findViewById(R.id.locked_meal_unlock);
        View unlockDialog = dv.findViewById(R.id.unlock_dialog_view);
        TextView message = dv.findViewById(R.id.unlock_meal_header);
        message.setText(stringId);
        unlock.setOnClickListener(view -> {
            unlockListener.onClick(view);
            dialog.dismiss();
        });
        // An empty listener makes the inner card clickable, so taps on it are consumed and do not
        // reach the root's dismiss listener below.
        unlockDialog.setOnClickListener(view -> {
        });
        dv.setOnClickListener(view -> dialog.dismiss());
        return dialog;
    }

    /**
     * Day, month and year picker sheet that reports the chosen date as epoch milliseconds. The
     * layout is inflated through a ContextThemeWrapper so its views take the OrangeTextDialog
     * theme.
     */
    public static Dialog purchaseDateDialog(Activity activity, AnyResponse<Long> onContinue) {
        Context context = new ContextThemeWrapper(activity, R.style.OrangeTextDialog);
        View dv = LayoutInflater.from(context).inflate(R.layout.purchase_date_dialog, null);
        Dialog dialog = new Dialog(activity, R.style.Theme_D1NoTitleDim);
        dialog.setContentView(dv);
        dialog.getWindow().setLayout((int) DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
        NumberPicker day = dv.findViewById(R.id.dialog_day_picker);
        NumberPicker month = dv.findViewById(R.id.dialog_month_picker);
        NumberPicker year = dv.findViewById(R.id.dialog_year_picker);
        View linear = dv.findViewById(R.id.purchase_date_header);
        View doneView = dv.findViewById(R.id.purchase_date_dialog_done);

        String[] monthNames = new String[12];
        Calendar calendar = Calendar.getInstance();

        // Month labels use the default locale's short month name, read from a calendar set to day
        // 1 of each month in the current year.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM");
        for (int i = 0; i < monthNames.length; i++) {
            calendar.set(Calendar.MONTH, i);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            monthNames[i] = sdf.format(calendar.getTime());
        }

        month.setMinValue(0);
        month.setMaxValue(monthNames.length - 1);
        month.setDisplayedValues(monthNames);

        // Days start at 1..31 and shrink only after the month wheel is changed; the initial month
        // 0 keeps 31.
        day.setMinValue(1);
        day.setMaxValue(31);

        month.setOnValueChangedListener((picker, oldVal, newVal) -> {
            Calendar calendarMonth = Calendar.getInstance();
            // Start from the first day so a shorter month does not roll over into the next one
            calendarMonth.set(Calendar.DAY_OF_MONTH, 1);
            calendarMonth.set(Calendar.MONTH, newVal);
            // The month length is taken in the current year, not the year chosen on the year
            // wheel; for example, choosing month index 1 gives 28 or 29 depending on the current
            // year.
            calendarMonth.set(Calendar.DAY_OF_MONTH, calendarMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
            day.setMaxValue(calendarMonth.get(Calendar.DAY_OF_MONTH));
        });

        // The last 20 years, ending with the current one
        String[] years = new String[20];
        Calendar cal = Calendar.getInstance();
        int yy = cal.get(Calendar.YEAR);
        for (int i = 0; i < 20; i++) {
            // For a current year Y, index i holds Y - 19 + i, so index 0 is Y - 19 and index 19 is
            // Y.
            years[i] = "" + (yy - 20 + i + 1);
        }

        year.setMinValue(0);
        year.setMaxValue(years.length - 1);
        // The year wheel opens on the last entry, the current year.
        year.setValue(years.length - 1);
        year.setDisplayedValues(years);

        dv.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Consumes taps on the header so they do not fall through to the root's dismiss listener.
        linear.setOnClickListener(v -> {
        });
        doneView.setOnClickListener(v -> {
            Calendar calendar1 = Calendar.getInstance();
            // Maps the index back with the same formula used for the labels; for index 19 this
            // gives the current year. Fields not set here, such as the hour and minute, keep the
            // current time of day.
            calendar1.set(Calendar.YEAR, yy - 20 + year.getValue() + 1);
            calendar1.set(Calendar.MONTH, month.getValue());
            calendar1.set(Calendar.DAY_OF_MONTH, day.getValue());
            // onContinue runs before dismiss and must not be null.
            onContinue.onResponse(calendar1.getTimeInMillis());
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Asks for 1..30 extra minutes and reports them in milliseconds; the long literal keeps the
     * product in long arithmetic, so 30 minutes gives 1,800,000.
     */
    public static Dialog ovenExtraTime(Activity activity, AnyResponse<Long> response) {
        View extraTimeView = view(activity, R.layout.extra_time_dialog);
        NumberPicker extraMinPicker = (NumberPicker) extraTimeView.findViewById(R.id.dialog_min_picker);
        View extraTimeQuotaHeader = extraTimeView.findViewById(R.id.timer_quota_header);
        View startView = extraTimeView.findViewById(R.id.start_timer_button);

        extraMinPicker.setMinValue(1);
        extraMinPicker.setMaxValue(30);

        // Shown with the dimmed no-title theme; in landscape it is not shown at all.
        Dialog dialog = showDialog(activity, extraTimeView, R.style.Theme_D1NoTitleDim);
        startView.setOnClickListener(v -> {
            response.onResponse(extraMinPicker.getValue() * 60 * 1000l);
            dialog.dismiss();
        });
        extraTimeView.setOnClickListener(v -> {
            dialog.dismiss();
        });
        extraTimeQuotaHeader.setOnClickListener(v -> {
        });
        return dialog;
    }

    /**
     * Hours, minutes and seconds timer picker reporting a duration in milliseconds; msg fills the
     * header. Tapping the background dismisses without reporting.
     */
    public static Dialog timerDialog(Activity activity, String msg, AnyResponse<Long> onContinue) {
        View v = view(activity, R.layout.timer_dialog);
        NumberPicker hourNumberPicker = (NumberPicker) v.findViewById(R.id.dialog_hour_picker);
        NumberPicker minNumberPicker = (NumberPicker) v.findViewById(R.id.dialog_min_picker);
        NumberPicker secNumberPicker = (NumberPicker) v.findViewById(R.id.dialog_sec_picker);
        TextView quotaHaeder = (TextView) v.findViewById(R.id.timer_quota_header);
        View rl = v.findViewById(R.id.start_timer_button);
        quotaHaeder.setText(msg);
        hourNumberPicker.setMinValue(0);
        hourNumberPicker.setMaxValue(4);

        minNumberPicker.setMinValue(0);
        minNumberPicker.setMaxValue(59);

        secNumberPicker.setMinValue(0);
        secNumberPicker.setMaxValue(59);

        // The start button stays disabled while the timer is at zero
        NumberPicker.OnValueChangeListener valueChangeListener = (picker, oldVal, newVal) -> {
            // The check reads all three pickers, not just the one that changed, so one listener
            // can be shared by all three.
            if (hourNumberPicker.getValue() == 0 && minNumberPicker.getValue() == 0 && secNumberPicker.getValue() == 0) {
                rl.setBackgroundColor(activity.getResources().getColor(R.color.a_bit_dark_gray));
                rl.setEnabled(false);
            } else {
                rl.setBackgroundColor(activity.getResources().getColor(R.color.app_green));
                rl.setEnabled(true);
            }
        };

        hourNumberPicker.setOnValueChangedListener(valueChangeListener);
        minNumberPicker.setOnValueChangedListener(valueChangeListener);
        secNumberPicker.setOnValueChangedListener(valueChangeListener);
        Dialog dialog = showDialog(activity, v, R.style.Theme_D1NoTitleDim);
        // All pickers start at 0, so the start button is disabled and gray until any value becomes
        // non-zero.
        rl.setBackgroundColor(activity.getResources().getColor(R.color.a_bit_dark_gray));
        rl.setEnabled(false);
        rl.setOnClickListener(view -> {
            // Each part is computed as an int before widening; the largest, 4 hours, is 14,400,000
            // and fits. For 1 h 2 min 3 s the sum is 3,600,000 + 120,000 + 3,000 = 3,723,000.
            long l = (long) (hourNumberPicker.getValue() * 1000 * 60 * 60) + (long) (minNumberPicker.getValue() * 1000 * 60) + (long) (secNumberPicker.getValue() * 1000);
            onContinue.onResponse(l);
            dialog.dismiss();
        });
        v.setOnClickListener(view -> {
            dialog.dismiss();
        });
        quotaHaeder.setOnClickListener(view -> {
        });
        return dialog;
    }

    /**
     * Green yes/no dialog whose body is a single TextView showing button, with message as the
     * header. dialogId 0 selects the black_text layout, and any layout passed must have a TextView
     * as its root, because of the cast.
     */
    public static Dialog yesNoGreen(Activity activity, String message, String button, CallBack yesListener, int drawableId, int dialogId) {
        if (dialogId == 0) dialogId = R.layout.black_text;
        TextView customText = (TextView) view(activity, dialogId);
        customText.setText(button);
        // No "no" callback is passed, so the negative button, back and outside cancel only close
        // the dialog.
        return yesNoGreen(activity, customText, message, yesListener, null, drawableId);
    }

    /**
     * Shared green frame. The inner view is added after the dialog is shown, and noCallBack may
     * run through either the negative button or cancellation.
     */
    private static Dialog yesNoGreen(Activity activity, View innerView, String title, CallBack yesCallBack, CallBack noCallBack, int dialogImageId) {
        View dialogView = view(activity, R.layout.yes_no_green_frame);
        Dialog dialog = showDialog(activity, dialogView);
        FrameLayout innerLayout = (FrameLayout) dialogView.findViewById(R.id.yes_no_custom_dialog_inner);
        View addView = dialogView.findViewById(R.id.yes_no_custom_dialog_positive);
        View cancelView = dialogView.findViewById(R.id.yes_no_custom_dialog_negative);
        TextView headerView = (TextView) dialogView.findViewById(R.id.yes_no_green_dialog_header);
        headerView.setText(title);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.yes_no_green_dialog_image);
        if (dialogImageId != -1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(activity.getResources().getDrawable(dialogImageId));
        }
        addView.setOnClickListener(v -> {
            if (yesCallBack != null)
                yesCallBack.callback();
            dialog.dismiss();
        });
        cancelView.setOnClickListener(v -> {
            if (noCallBack != null)
                noCallBack.callback();
            dialog.dismiss();
        });
        innerLayout.addView(innerView);
        // cancel listeners run only when the dialog is cancelled (back or outside tap), not on a
        // plain dismiss from the buttons, so noCallBack fires once whichever way the user says no.
        dialog.setOnCancelListener(dialogInterface -> {
            if (noCallBack != null)
                noCallBack.callback();
            dialogInterface.dismiss();
        });
        return dialog;
    }

    /**
     * End-cooking confirmation showing the meal's rectangle image, name and subtitle inside
     * yesCancelRed; response gets true for END and false for CONTINUE.
     */
    public static Dialog exitCooking(Activity activity, DetailResponse detail, AppConfig appConfig, AnyResponse<Boolean> response) {
        View view = view(activity, R.layout.exit_cooking_view);
        ImageView imageView = view.findViewById(R.id.end_cooking_image);
        TextView name = view.findViewById(R.id.end_cooking_name);
        TextView subtitle = view.findViewById(R.id.end_cooking_subtitle);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the image is clipped to its view's outline, so the picture
            // follows the shape of its background.
            imageView.setClipToOutline(true);
        }
        RequestCreator load = Picasso.get().load(TextUtil.transformSizeRectangleUrl(detail.getRectangleImage(), appConfig));
        // noFade makes Picasso show the image without its fade-in animation.
        load.noFade();
        load.into(imageView);
        name.setText(detail.getName());
        subtitle.setText(detail.getSubtitle());
        Dialog dialog = yesCancelRed(activity, activity.getResources().getString(R.string.End_Cooking_Session),
                activity.getResources().getString(R.string.END),
                activity.getResources().getString(R.string.CONTINUE),
                view,
                response
        );
        return dialog;
    }

    /**
     * Bottom-anchored sheet with two actions; each dismisses first and then calls its listener if
     * one is given. The view with id cancel_meal is the one wired to startCooking.
     */
    public static Dialog viewMealDialog(Activity activity, View.OnClickListener viewMeal, View.OnClickListener
            startCooking) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_view_meal, null);
        View viewMeal_ = view.findViewById(R.id.view_meal);
        View startCooking_ = view.findViewById(R.id.cancel_meal);
        Dialog dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(view);
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
        startCooking_.setOnClickListener(view1 -> {
            dialog.dismiss();
            if (startCooking != null) startCooking.onClick(view1);
        });
        viewMeal_.setOnClickListener(view1 -> {
            dialog.dismiss();
            if (viewMeal != null)
                viewMeal.onClick(view1);
        });
        // Window gravity and size are changed after show; setAttributes and setLayout still update
        // a showing window, giving full width, content height and bottom placement.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }


}
