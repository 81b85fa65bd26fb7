/*
 * A modal screen with two actions: learn more opens a web view activity with a partners page and
 * display extras, then closes the modal; maybe later only closes it. Views are bound in onCreate
 * after the layout is set.
 */
package com.tellebex.android.ui.navigation.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.activities.WebViewActivity;

public class PartnerModalActivity extends BaseActivity {

    @BindView(R.id.partner_modal_learn_more) View learnMore;
    @BindView(R.id.partner_modal_maybe_later) View maybeLater;

    private void openPartnerWebsite(View view) {
        startActivity(new Intent(this, WebViewActivity.class)
                .putExtra("url", "https://www.meals.example/score/partners")
                .putExtra("display_meal_footer", "FOOTER_TYPE_HOW_TO")
                .putExtra("screenViewName", "Partner Modal Web View"));
        // Finishing right after startActivity takes the modal off the back stack, so going back
        // from the web view skips it.
        finish();
    }

    private void dismissModal(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_modal);
        // Binding must come after setContentView, or the ids are not yet in the view tree.
        ButterKnife.bind(this);

        learnMore.setOnClickListener(view -> openPartnerWebsite(view));
        maybeLater.setOnClickListener(view -> dismissModal(view));

    }
}
