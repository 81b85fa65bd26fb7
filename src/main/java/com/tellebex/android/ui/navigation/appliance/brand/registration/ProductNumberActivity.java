/*
 * Lets the user type a nine-character product number into a row of single-character fields, then
 * looks it up on the server. On success it opens ApplianceRegistrationActivity with the result.
 * onCreate builds the row: a text watcher moves focus forward after each character, and a key
 * listener moves it back on delete. getCode is called from many paths, and besides joining the
 * fields' text it colors the submit button green at nine characters and gray otherwise. submit
 * counts an Espresso idling resource up and starts the lookup, and onLookupSuccess or
 * onLookupError counts it down again.
 */
package com.tellebex.android.ui.navigation.appliance.brand.registration;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.responsedata.ApplianceRegisterDetailResponse;
import com.tellebex.android.network.responsedata.UserAppliance;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.BrandUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.SimpleTextWatcher;
import com.tellebex.android.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;

public class ProductNumberActivity extends BaseActivity {

  @BindView(R.id.input_product_number_header) BackHeader header;
  @BindView(R.id.edit_text_input_layout) LinearLayout editTextLayout;
  @BindView(R.id.submit_button) View submitButton;

  @Inject InnitApi innitApi;
  @Inject Logger logger;

  /**
   * The nine fields in on-screen order. A field's index here is the position used for focus moves
   * and for joining the code.
   */
  List<EditText> editTextList = new ArrayList<>();
  /**
   * Time of the last delete key that was acted on, used to ignore repeats that come within 100 ms.
   */
  long lastTimeBackClick;
  /**
   * vendorName goes to the lookup, the analytics events and the next screen. vendor is used only
   * in the submit analytics event.
   */
  String vendorName;
  String vendor;
  private UserAppliance appliance;

  /**
   * Moves focus back when delete is pressed in an empty field. For example, with fields 0 to 3
   * filled and field 4 empty and focused, delete focuses field 3 and clears it. Returns false so
   * the EditText still handles the key itself, which removes the character in a non-empty field.
   */
  private boolean handleBackspace(int i, EditText editText, View view, int keyCode, KeyEvent event) {
    // The key listener receives every key event, so at most one delete per 100 ms is acted on.
    if (keyCode == KeyEvent.KEYCODE_DEL && System.currentTimeMillis() - lastTimeBackClick > 100) {
      lastTimeBackClick = System.currentTimeMillis();
      // Field 0 has no field before it. A non-empty field just loses its character through the
      // default key handling.
      if (i > 0 && editText.getText().length() == 0) {
        editTextList.get(i - 1).requestFocus();
        editTextList.get(i - 1).setText("");
      }
    }
    // Called for its side effect of recoloring the submit button after any key event.
    getCode();
    return false;
  }

  private void hideKeyboardOnUiThread() {
    runOnUiThread(() -> hideKeyboard());
  }

  private void showFocusedKeyboardOnUiThread() {
    runOnUiThread(() -> showFocusedKeyboard());
  }

  /**
   * Releases the idling resource and the progress view, logs and reports the failure, then shows a
   * dialog. The dialog's two actions either refocus the last field or close this screen.
   */
  private void onLookupError(Throwable throwable) {
    EspressoIdlingResource.decrement();
    hideProgress();
    logger.error("Error getting appliance registration details " + throwable.getMessage());
    AnalyticsUtil.trackEvent("applianceAddError", "manufacturer", vendorName, "model",
        getCode(), "name", appliance.getName(), "is_wifi_enabled",
        appliance.is_wifi_enabled, "error", throwable.getMessage());

    if (throwable instanceof retrofit2.adapter.rxjava.HttpException) {
      retrofit2.adapter.rxjava.HttpException exception =
          (retrofit2.adapter.rxjava.HttpException) throwable;
      // A 404 response also logs the trimmed code as an unknown product number.
      if (exception.code() == 404) AnalyticsUtil.trackEvent("unknownPNC", "PNC", getCode().trim());
    }
    DialogUtil.applianceFailure(ProductNumberActivity.this, vendorName, appliance, null,
        view -> focusLastFieldDelayed(view), view -> closeActivity(view));
  }

  /**
   * Passes the model name, image URL, vendor and trimmed code to ApplianceRegistrationActivity,
   * then finishes, so back does not return to this screen.
   */
  private void onLookupSuccess(ApplianceRegisterDetailResponse response) {
    logger.debug(response.toString());
    hideProgress();

    EspressoIdlingResource.decrement();
    Intent intent = new Intent(ProductNumberActivity.this,
        ApplianceRegistrationActivity.class);
    intent.putExtra("marketing_model", response.getMarketingModel());
    intent.putExtra("image_url", response.getImage());
    intent.putExtra("vendor", vendorName);
    intent.putExtra("pnc", getCode().trim());
    startActivityForResult(intent, 33);

    finish();
  }

  private void showFocusedKeyboard() {
    // Falls back to the first field when nothing in the window has focus.
    ViewUtil.showKeyboard(getCurrentFocus() != null ? getCurrentFocus() : editTextList.get(0));
  }

  private void hideKeyboard() {
    ViewUtil.hideKeyboard(this);
  }

  private void showLastFieldKeyboard() {
    ViewUtil.showKeyboard(editTextList.get(editTextList.size() - 1));
  }

  /**
   * The view argument is unused. It only makes the method fit the dialog's click callback, as
   * closeActivity does.
   */
  private void focusLastFieldDelayed(View view) {
    (new Handler()).postDelayed(() -> showLastFieldKeyboard(), 200);
  }

  private void closeActivity(View view) {
    finish();
  }

  private void showFirstFieldKeyboard() {
    ViewUtil.showKeyboard(editTextList.get(0));
  }

  /**
   * Joins every field's text in order. For example, nine fields holding one digit each give a
   * nine-character code and a green button, while eight filled fields give eight characters and a
   * gray button. The result is not trimmed here, so callers trim it themselves.
   */
  public String getCode() {
    String code = "";

    for (EditText editText : editTextList) {
      code = code + editText.getText().toString();
    }

    if (code.length() == 9) {
      submitButton.setBackgroundColor(getResources().getColor(R.color
          .got_it_green));
    } else {
      submitButton.setBackgroundColor(getResources().getColor(R.color
          .dark_gray));
    }

    return code;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_product_number);
    ButterKnife.bind(this);

    header.setup(this, getResources().getString(R.string.Input_Product_number));
    setupProgress((RelativeLayout) findViewById(R.id.activity_product_number_root));
    vendorName = BrandUtil.getInstance().getVendorNameFromDeviceToAdd();
    vendor = BrandUtil.getInstance().getVendorIdFromDeviceToAdd();
    appliance = (UserAppliance) getIntent().getSerializableExtra("appliance");

    // Creates the nine single-character fields. Each one gets width 0 and weight 1, so they share
    // the row equally.
    for (int i = 0; i < 9; i++) {
      EditText editText =
          (EditText) LayoutInflater.from(ProductNumberActivity.this).inflate(R.layout
          .product_number_edit_text, null);
      editTextList.add(editText);
      editTextLayout.addView(editText);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2);
      layoutParams.weight = 1;
      layoutParams.gravity = Gravity.CENTER;
      editText.setLayoutParams(layoutParams);
    }

    (new Handler()).postDelayed(() -> showFirstFieldKeyboard

(), 200);

    for (EditText editText1 : editTextList) {
      // Kept as a final local so each listener knows its own field's position.
      final int index = editTextList.indexOf(editText1);

      editText1.addTextChangedListener(new SimpleTextWatcher() {
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
          // Moves focus forward only when the text is exactly one character long, and never past
          // the last field.
          if (s.length() == 1) {
            if (index < editTextList.size() - 1) {
              editTextList.get(index + 1).requestFocus();
            }
          }
        }
      });

      // The listener works with the field's index, the field and the raw key event, as
      // handleBackspace expects.
      editText1.setOnKeyListener((view, i, keyEvent) -> handleBackspace(index, editText1, view, i,
          keyEvent));
    }
  }

  /**
   * The keyboard is hidden 30 ms after the screen pauses.
   */
  @Override protected void onPause() {
    super.onPause();
    (new Handler()).postDelayed(() -> hideKeyboardOnUiThread(), 30);
  }

  /**
   * When the window regains focus, for example after the error dialog closes, the keyboard reopens
   * on the focused field.
   */
  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      (new Handler()).postDelayed(() -> showFocusedKeyboardOnUiThread(), 30);
    }
  }

  /**
   * Does nothing until all nine characters are present. It also returns early when
   * restrictDoubleTap reports true.
   */
  @OnClick(R.id.submit_button) public void submit() {
    if (getCode().length() == 9) {
      if (restrictDoubleTap()) return;
      try {
        JSONObject analyticsProps = new JSONObject();
        analyticsProps.put("manufacturer", vendor);
        analyticsProps.put("name", "Oven");

        AnalyticsUtil.trackEvent("applianceManualEntrySubmit", analyticsProps);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      showProgress();
      // Matched by exactly one decrement, in either onLookupSuccess or onLookupError, so tests
      // wait until the lookup has finished.
      EspressoIdlingResource.increment();
      // Sends the trimmed code with the auth token, vendor name and lookup country. The result
      // arrives in onLookupSuccess and any failure in onLookupError.
      innitApi.getApplianceDetail(prefs.getAuthToken(), vendorName, getCode().trim(),
          BrandUtil.getCountryCodeForApplianceLookup(prefs))
          .subscribe(response -> onLookupSuccess(response),
              throwable -> onLookupError(throwable));
    }
  }

}
