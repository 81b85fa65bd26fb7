/*
 * Form screen that registers an appliance to the user over the network. onCreate reads the image,
 * model, vendor and pnc extras, loads the product image, wires watchers that switch each
 * ApprovedEditText between hidden, accepted and rejected, prefills names and email from the stored
 * profile, and builds a disclaimer with two clickable links. submitOnClick checks all five fields,
 * builds the registration request and sends it through innitApi. Both result callbacks hide
 * progress and balance the Espresso idling counter, and success also flags the BrandUtil singleton
 * and finishes with RESULT_OK. The picked purchase date is held in selectedDate between the date
 * dialog and submit.
 */
package com.tellebex.android.ui.navigation.appliance.brand.registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.requestbody.RegisterEluxApplianceRequest;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.activities.WebViewActivity;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.common.views.FontTextView;
import com.tellebex.android.utils.BrandUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.LocaleUtil;
import com.tellebex.android.utils.SimpleTextWatcher;
import com.tellebex.android.utils.TextUtil;
import com.tellebex.android.utils.ViewUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import javax.inject.Inject;

import org.slf4j.Logger;

public class ApplianceRegistrationActivity extends BaseActivity {

    static final String VENDOR_NAME_AEG = "AEG";

    @Inject InnitApi innitApi;
    @Inject Logger logger;

    @BindView(R.id.appliance_image) ImageView applianceImage;
    @BindView(R.id.appliance_registration_first_name) ApprovedEditText firstName;
    @BindView(R.id.appliance_registration_last_name) ApprovedEditText lastName;
    @BindView(R.id.appliance_registration_model_id) ApprovedEditText modelId;
    @BindView(R.id.appliance_registration_email) ApprovedEditText email;
    @BindView(R.id.appliance_registration_purchase_date) ApprovedEditText purchaseDate;
    @BindView(R.id.disclaimer_text) FontTextView disclaimerText;
    @BindView(R.id.appliance_registration_header) BackHeader backHeader;

    /**
     * Raw value delivered by the purchase-date dialog; it stays 0 until a date is picked and is
     * formatted month-first when the request is built.
     */
    long selectedDate = 0L;

    /**
     * Filled from intent extras in onCreate; pnc is sent in the request, and the model field shows
     * marketingModel or falls back to pnc.
     */
    String marketingModel;
    String vendorName;
    String pnc;

    static final String APPLIANCE_TYPE_NAME_OVEN = "Oven";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appliance_registration);

        ButterKnife.bind(this);
        setupProgress();
        String imageUrl = getIntent().getStringExtra("image_url");
        marketingModel = getIntent().getStringExtra("marketing_model");
        vendorName = getIntent().getStringExtra("vendor");
        pnc = getIntent().getStringExtra("pnc");

        // The header title is the vendor extra passed by the caller.
        backHeader.setup(this, vendorName);

        if (imageUrl != null) {
            // The requested image size is 120 multiplied by DisplayUtil.dp(), and the app config
            // goes with it to transformSizeImageUrl; fit() scales to the ImageView and the oven
            // placeholder shows while loading.
            RequestCreator requestCreator = Picasso.get().
                    load(TextUtil.transformSizeImageUrl(imageUrl, 120 * DisplayUtil.dp(), prefs.getAppConfig()));
            requestCreator.fit();
            requestCreator.placeholder(R.drawable.oven_placeholder);
            requestCreator.into(applianceImage);
        }

        modelId.text.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty model field hides its marker, and any text marks it accepted.
                if (s.length() == 0) {
                    modelId.hidden();
                } else if (s.length() > 0) {
                    modelId.accepted();
                } else {
                    modelId.rejected();
                }
            }
        });

        firstName.text.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    firstName.hidden();
                } else {
                    firstName.accepted();
                }
            }
        });

        // IME_ACTION_NEXT on the name fields makes the keyboard's action key move focus on toward
        // the next field instead of closing.
        firstName.text.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        lastName.text.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // On focus gain the cursor moves to the end of the existing text, which matters because
        // these fields are prefilled from the profile.
        lastName.text.setOnFocusChangeListener((view, hasFocus) -> onLastNameFocusChanged(view, hasFocus));
        email.text.setOnFocusChangeListener((view, hasFocus) -> onEmailFocusChanged(view, hasFocus));
        email.text.setOnEditorActionListener((view, actionId, event) -> onEmailEditorAction(view, actionId, event));

        lastName.text.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    lastName.hidden();
                } else {
                    lastName.accepted();
                }
            }
        });

        email.text.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The address is trimmed before the check, so trailing spaces alone do not reject
                // it; submit also trims it before sending.
                if (s.length() == 0) {
                    email.hidden();
                } else if (TextUtil.isValidEmail(s.toString().trim())) {
                    email.accepted();
                } else {
                    email.rejected();
                }
            }
        });

        // Not focusable, so no keyboard opens; a click opens the date dialog, and the text is set
        // only through onPurchaseDateSelected.
        purchaseDate.text.setFocusable(false);
        purchaseDate.text.setHint(getResources().getString(R.string.dd_mm_yyyy));
        purchaseDate.text.setOnClickListener(view -> showPurchaseDateDialog(view));
        purchaseDate.text.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    purchaseDate.hidden();
                } else {
                    purchaseDate.accepted();
                }
            }
        });

        // Clicking a text field turns its cursor back on, undoing the cursor hiding done after a
        // date is picked.
        firstName.text.setOnClickListener(view -> showFirstNameCursor(view));
        lastName.text.setOnClickListener(view -> showLastNameCursor(view));
        email.text.setOnClickListener(view -> showEmailCursor(view));

        setupLinks();

        // The watchers are attached before this prefill, so setText fires them and prefilled
        // fields show their accepted state right away.
        if (prefs.getProfile().getFirstName() != null){
            firstName.text.setText(prefs.getProfile().getFirstName());
        }

        if (prefs.getProfile().getLastName() != null){
            lastName.text.setText(prefs.getProfile().getLastName());
        }

        if (prefs.getProfile().getEmail() != null){
            email.text.setText(prefs.getProfile().getEmail());
        }

        // The model field shows the trimmed marketing model when it is non-empty; otherwise pnc is
        // trimmed without a null check, so the pnc extra must be present in that case.
        if (marketingModel != null && marketingModel.length() > 0) {
            modelId.text.setText(marketingModel.trim());
        } else {
            modelId.text.setText(pnc.trim());
        }

        // TYPE_NULL blocks keyboard input, leaving the model field as display only.
        modelId.text.setInputType(InputType.TYPE_NULL);

    }

    private void showFirstNameCursor(View view) {
        firstName.text.setCursorVisible(true);
    }

    private void showLastNameCursor(View view) {
        lastName.text.setCursorVisible(true);
    }

    private void showEmailCursor(View view) {
        email.text.setCursorVisible(true);
    }

    /**
     * On success the pending appliance in BrandUtil, if any, takes the marketing model,
     * addedAppliance is set for later screens, and the activity returns RESULT_OK.
     */
    private void onRegistrationSuccess(Void aVoid) {

        if (BrandUtil.getInstance().applianceToAdd != null) {
            BrandUtil.getInstance().applianceToAdd.setModel(marketingModel);
        }

        hideProgress();
        // Matches the increment made before the request in submitOnClick, so Espresso tests see
        // the app idle again.
        EspressoIdlingResource.decrement();
        BrandUtil.getInstance().addedAppliance = true;
        setResult(RESULT_OK);
        finish();

    }

    private void onRegistrationError(Throwable error) {

        hideProgress();
        EspressoIdlingResource.decrement();
        // Only the error message is logged; displayNetworkErrDlgIfNecessary decides whether the
        // user sees a dialog.
        logger.error("Error creating PNC appliance " + error.getMessage());
        displayNetworkErrDlgIfNecessary();
    }

    @OnClick(R.id.submit_button)
    public void submitOnClick() {
        // The single & evaluates every isValid call instead of stopping at the first false one.
        if (modelId.isValid() & email.isValid() & purchaseDate.isValid() & firstName.isValid() & lastName.isValid()) {
            ViewUtil.hideKeyboard(this);
            // The vendor comes from BrandUtil's device-to-add, not from the vendor extra; names
            // are sent untrimmed and the date is formatted MM-dd-yyyy, while the field shows
            // dd-MM-yyyy.
            RegisterEluxApplianceRequest request = BrandUtil.createEluxApplianceRegistrationRequestForVendor(BrandUtil.getInstance().getVendorNameFromDeviceToAdd(),
                    pnc,
                    firstName.text.getText().toString(),
                    lastName.text.getText().toString(),
                    email.text.getText().toString().trim(),
                    TextUtil.readableTime(selectedDate, "MM-dd-yyyy"),
                    BrandUtil.getLocaleForApplianceRegistration(prefs));
            showProgress();
            EspressoIdlingResource.increment();
            // The request runs on subscribe, and each outcome goes to one of the two callbacks,
            // both of which hide progress and decrement the idling counter.
            innitApi.registerEluxAppliance(prefs.getAuthToken(), request)
                    .subscribe(response -> onRegistrationSuccess(response), throwable -> onRegistrationError(throwable));
        } else {
            // Every invalid field is marked rejected, so the user sees all problems at once rather
            // than one per attempt.
            if (!email.isValid()) {
                email.rejected();
            }

            if (!firstName.isValid()) {
                firstName.rejected();
            }

            if (!lastName.isValid()) {
                lastName.rejected();
            }

            if (!purchaseDate.isValid()) {
                purchaseDate.rejected();
            }

            if (!modelId.isValid()) {
                modelId.rejected();
            }
        }
    }

    /**
     * Fills the caller's builders in place after clearing them, so the span click handlers that
     * captured those builders read the final URLs.
     */
    private void getTermsAndDataPrivacyUrl(StringBuilder termsUrl, StringBuilder dataPrivacyUrl) {

        termsUrl.delete(0, termsUrl.length());
        dataPrivacyUrl.delete(0, dataPrivacyUrl.length());

        termsUrl.append(LocaleUtil.getApplianceRegistrationTermsUrl());
        dataPrivacyUrl.append(LocaleUtil.getApplianceRegistrationDataPrivacyUrl());
    }

    private void onPurchaseDateSelected(Long pickedDate) {
        // The field displays the date day-first while the raw value is kept for the request.
        purchaseDate.text.setText(TextUtil.readableTime(pickedDate, "dd-MM-yyyy"));
        selectedDate = pickedDate;
        // Hides the cursor in whichever EditText still has focus after the dialog closes.
        View view = getCurrentFocus();
        if (view instanceof EditText) {
            EditText current = (EditText) view;
            current.setCursorVisible(false);
        }
    }

    private void onLastNameFocusChanged(View view, boolean hasFocus) {
        if (hasFocus){
            lastName.text.setSelection(lastName.text.getText().length());
        }
    }

    private void onEmailFocusChanged(View view, boolean hasFocus) {
        if (hasFocus){
            email.text.setSelection(email.text.getText().length());
        }
    }

    private void setupLinks() {

        // The single-space start value is cleared at once by getTermsAndDataPrivacyUrl, so it
        // never reaches a URL.
        StringBuilder termsUrl = new StringBuilder(" ");
        StringBuilder dataPrivacyUrl = new StringBuilder(" ");
        getTermsAndDataPrivacyUrl(termsUrl, dataPrivacyUrl);

        // This colour span is used for the terms range only; the data range gets its own instance,
        // because setting one span object a second time moves it rather than copying it.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.got_it_green));

        ClickableSpan terms = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(ApplianceRegistrationActivity.this, WebViewActivity.class);
                intent.putExtra("header", getString(R.string.terms_and_conditions));
                intent.putExtra("url", termsUrl.toString());
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link is shown without underline, and its colour comes from the foreground
                // span instead.
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan data = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(ApplianceRegistrationActivity.this, WebViewActivity.class);
                intent.putExtra("header", getString(R.string.data_privacy_statement));
                intent.putExtra("url", dataPrivacyUrl.toString());
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        SpannableStringBuilder ssbDisclaimer = new SpannableStringBuilder(getResources().getString(R.string.I_understand_and_accept));
        String termsSpannable = getResources().getString(R.string.appliance_disclaimer_terms);
        String dataSpannable = getResources().getString(R.string.appliance_disclaimer_data);

        // indexOf finds the first match in the localized sentence. If the terms phrase starts at
        // 13 and is 5 characters long, the span covers 13 to 18; if a translation lacks the
        // phrase, the result is -1 and no link is added.
        int termsStart = ssbDisclaimer.toString().indexOf(termsSpannable);
        int termsEnd = termsStart + termsSpannable.length();

        int dataStart = ssbDisclaimer.toString().indexOf(dataSpannable);
        int dataEnd = dataStart + dataSpannable.length();

        if (termsStart > -1) {
            ssbDisclaimer.setSpan(foregroundColorSpan, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssbDisclaimer.setSpan(terms, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (dataStart > -1) {
            ssbDisclaimer.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.got_it_green)), dataStart, dataEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssbDisclaimer.setSpan(data, dataStart, dataEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod is needed for taps on the TextView to reach the ClickableSpans.
        disclaimerText.setMovementMethod(LinkMovementMethod.getInstance());
        disclaimerText.setText(ssbDisclaimer);
    }

    private boolean onEmailEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Submits on a hardware Enter key-down or on the IME done action; returning false leaves
        // the event unconsumed so default handling still runs.
        if ((keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (i == EditorInfo.IME_ACTION_DONE)) {
            submitOnClick();
        }

        return false;
    }

    private void showPurchaseDateDialog(View view) {
        // The dialog passes back the picked value as a Long, which is shown and stored by
        // onPurchaseDateSelected.
        DialogUtil.purchaseDateDialog(this, pickedDate -> {
            onPurchaseDateSelected(pickedDate);
        });
    }
}
