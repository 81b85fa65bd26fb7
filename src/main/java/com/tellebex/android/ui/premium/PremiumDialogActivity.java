/*
 * Shows a full-screen premium prompt whose title, subtitle, button text, background and analytics
 * name all come from the dialog type in the launching intent. The main button finishes with
 * RESULT_OK. The secondary button finishes with RESULT_CANCELED, except for the free-trial
 * congratulations type, where it opens the web subscription screen and leaves this one open. The
 * premium congratulations type hides the secondary button and ignores back, so the main button is
 * its only exit.
 */
package com.tellebex.android.ui.premium;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.TextUtil;

public class PremiumDialogActivity extends BaseActivity {

    @BindView(R.id.premium_dialog_background_image)
    ImageView background;
    @BindView(R.id.premium_dialog_title)
    TextView title;
    @BindView(R.id.premium_dialog_subtitle)
    TextView subtitle;
    @BindView(R.id.premium_dialog_button)
    TextView button;
    @BindView(R.id.premium_dialog_maybe_later)
    TextView maybeLater;

    /**
     * Intent extra key for the type; its value should be one of the TYPE_ constants below.
     */
    public static final String DIALOG_TYPE = "dialog_type";
    public static final String TYPE_FREE_TRIAL = "free_trial";
    public static final String TYPE_ACTIVE_ADD_NOW = "active_add_now";
    public static final String TYPE_CONGRATULATIONS_FREE_TRIAL = "congratulations_trial";
    public static final String TYPE_CONGRATULATIONS_PREMIUM = "congratulations_premium";
    public static final String TYPE_GET_LEARN_MORE = "get_learn_more";

    private String type;

    @OnClick(R.id.premium_dialog_button)
    public void buttonClick() {
        // The caller receives RESULT_OK for every type, so it must know which type it launched in
        // order to act on the result.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.premium_dialog_maybe_later)
    public void maybeLater() {
        // In this case no result is set, and the activity stays open beneath the subscription
        // screen.
        if (type.equals(TYPE_CONGRATULATIONS_FREE_TRIAL)) {
            startActivity(new Intent(this, WebSubscriptionActivity.class).putExtra("display_premium_layout", 2));
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is blocked only for the premium congratulations type, and every other type closes
        // normally.
        if (!type.equals(TYPE_CONGRATULATIONS_PREMIUM))
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.premium_dialog_activity);
        ButterKnife.bind(this);

        // The switch below needs a non-null type, because switching on a null String throws
        // NullPointerException.
        type = getIntent().getStringExtra(DIALOG_TYPE);

        // An unknown type matches no case, so the layout keeps its default texts and the event is
        // tracked with an empty name.
        String name = "";
        switch (type) {
            case TYPE_FREE_TRIAL:
                title.setText(TextUtil.capWords(getResources().getString(R.string.Perfectly_cook_it)));
                subtitle.setText(R.string.Claim_your_free_trial);

                button.setText(R.string.LEARN_MORE);
                background.setImageDrawable(getResources().getDrawable(R.drawable.premium_dialog_background));
                name = "Trial Learn More";
                break;
            case TYPE_ACTIVE_ADD_NOW:
                title.setText(TextUtil.capWords(getResources().getString(R.string.You_wont_believe)));
                subtitle.setText(R.string.Get_started_by_adding);

                button.setText(R.string.ADD_NOW);
                background.setImageDrawable(getResources().getDrawable(R.drawable.add_appliance_premium_dialog_background));
                name = "Add Appliance";
                break;

            case TYPE_CONGRATULATIONS_FREE_TRIAL:
                title.setText(TextUtil.capWords(getResources().getString(R.string.Congratulations_free_trial)));
                subtitle.setText(R.string.Lets_see_what);

                button.setText(R.string.EXPLORE_PREMIUM);
                // Only this type relabels the secondary button, which then leads to the
                // subscription screen instead of cancelling.
                maybeLater.setText(R.string.LEARN_MORE);
                background.setImageDrawable(getResources().getDrawable(R.drawable.premium_dialog_background));
                name = "Trial Auto-Enrollment";
                break;

            case TYPE_CONGRATULATIONS_PREMIUM:
                title.setText(TextUtil.capWords(getResources().getString(R.string.congratulations_premium)));
                subtitle.setText(R.string.Lets_see_what);

                button.setText(R.string.EXPLORE_PREMIUM);
                maybeLater.setVisibility(View.GONE);
                background.setImageDrawable(getResources().getDrawable(R.drawable.premium_dialog_background));
                name = "Explore Premium";
                break;

            case TYPE_GET_LEARN_MORE:
                title.setText(TextUtil.capWords(getResources().getString(R.string.Premium_quality)));
                subtitle.setText(R.string.upgrade_to_premium_for_with_new_line_label);

                button.setText(R.string.LEARN_MORE);
                background.setImageDrawable(getResources().getDrawable(R.drawable.subscribe_premium_dialog_background));
                name = "Premium Learn More";
                break;
        }

        // Tracked once per onCreate, which includes every recreation of the activity.
        AnalyticsUtil.trackEvent("premiumPopUp", "type", name);
    }
}
