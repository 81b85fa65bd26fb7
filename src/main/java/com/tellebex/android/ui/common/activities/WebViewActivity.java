/*
 * Shows a web page or an HTML string inside a WebView, with an optional header and a two-button
 * footer, all chosen by intent extras read in onCreate. onCreate sets up the header, footer and
 * link routing, then loads either the HTML extra or the URL extra. The footer type stored there
 * drives both button handlers: the left one finishes, and the meal-builder type also returns a
 * result. The right one may start a short-link share through shareHowTo before finishing.
 * onDestroy detaches and destroys the WebView.
 */
package com.tellebex.android.ui.common.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.common.views.FontTextView;
import com.tellebex.android.ui.cooking.NotificationView;
import com.tellebex.android.utils.AnalyticsUtil;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import java.util.Locale;

public class WebViewActivity extends BaseActivity {

    public static final String NAME_EXTRA = "name";
    public static final String IMAGE_EXTRA = "image";
    public static final String URL_EXTRA = "url";
    public static final String HTML_EXTRA = "html";
    public static final String HEADER = "header";
    public static final String DISPLAY_MEAL_FOOTER = "display_meal_footer";
    public static final String FOOTER_TYPE_NONE = "NONE";
    public static final String FOOTER_TYPE_MEALBUILDER = "FOOTER_TYPE_MEALBUILDER";
    /**
     * Has the same value as FOOTER_TYPE_HOW_TO, so every equals() check treats the two as one
     * type.
     */
    public static final String FOOTER_TYPE_PARTNER_MODAL = "FOOTER_TYPE_HOW_TO";
    public static final String FOOTER_TYPE_HOW_TO = "FOOTER_TYPE_HOW_TO";
    public static final String FOOTER_TYPE_MARKETING_CARD = "FOOTER_TYPE_MARKETING_CARD";
    public static final String CONVERT_TO_HTML = "CONVERT_TO_HTML";


    @BindView(R.id.webview_back_header)
    BackHeader header;
    WebView webView;
    @BindView(R.id.webview_container)
    FrameLayout webViewContainer;
    @BindView(R.id.preview_footer_layout)
    View footer;
    @BindView(R.id.left_button)
    TextView leftButton;
    @BindView(R.id.right_button)
    TextView rightButton;

    private String footerType;
    private String screenViewName;
    boolean convertToHTML = false;

    private NotificationView notificationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // Created here with the application context instead of being bound from the layout, then
        // added to the container; onDestroy removes and destroys it.
        webView = new WebView(getApplicationContext());
        webViewContainer.addView(webView);

        String headerText = getIntent().getStringExtra(HEADER);
        // Read with a literal key and returned by getScreenName, so it is null when the extra is
        // missing.
        screenViewName = getIntent().getStringExtra("screenViewName");
        if (headerText != null) {
            header.setup(this, headerText);
        } else {
            header.setVisibility(View.GONE);
        }

        // A missing extra becomes FOOTER_TYPE_NONE below, which lets both button handlers call
        // footerType.equals without a null check.
        footerType = getIntent().getStringExtra(DISPLAY_MEAL_FOOTER);
        if (footerType != null && !footerType.equals(FOOTER_TYPE_NONE)) {
            // How-to and marketing-card footers relabel the right button SHARE; any other type
            // except NONE, meal builder included, shows the footer with its layout labels.
            if (footerType.equals(FOOTER_TYPE_HOW_TO) || footerType.equals(FOOTER_TYPE_MARKETING_CARD)) {
                ((FontTextView) rightButton).setText(getString(R.string.SHARE));
                footer.setVisibility(View.VISIBLE);
            } else if (footerType.equals(FOOTER_TYPE_HOW_TO)) {
                footer.setVisibility(View.VISIBLE);
                leftButton.setText(getString(R.string.Complete).toUpperCase());
                rightButton.setText(getString(R.string.SHARE));
            } else {
                footer.setVisibility(View.VISIBLE);
            }
        } else {
            footerType = FOOTER_TYPE_NONE;
            footer.setVisibility(View.GONE);
        }

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // Returning true stops the WebView from loading the link itself; mailto, the two
        // short-link hosts and Play Store links are handed to other apps, and everything else goes
        // to the default handling.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                final Uri uri = request.getUrl();

                // Email links open a chooser of mail apps, or only log when no app handles
                // ACTION_SENDTO; either way the WebView then steps back one history entry.
                if (uri != null && uri.toString().startsWith("mailto")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(Intent.createChooser(
                                intent, getResources().getString(R.string.email_chooser_title)));
                    } else {
                        Log.e("AppLog", "No activity found to handle email intent");
                    }
                    webView.goBack();
                    return true;
                } else if (uri != null && (uri.toString().contains("shortlinks.example") || uri.toString().contains("shortlinks-alternate.example"))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(uri.toString()));
                    intent.putExtra("branch", Uri.parse(uri.toString()));
                    intent.putExtra("branch_force_new_session", true);
                    startActivity(intent);
                    return true;
                } else if (uri != null && uri.toString().contains("play.google.com")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        Log.d("WebViewActivity:", "shouldOverrideUrlLoading: error loading uri: " + e.getMessage());
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // A 1x1 bitmap cleared to fully transparent is returned as the default video poster, so
        // the poster area shows nothing.
        final Bitmap DEFAULT_VIDEO_POSTER_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        new Canvas(DEFAULT_VIDEO_POSTER_BITMAP).drawARGB(0, 0, 0, 0);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                return DEFAULT_VIDEO_POSTER_BITMAP;
            }
        });


        // Any non-null value turns this on, even the text false; only shareHowTo reads it, to pick
        // the default_page.
        if (getIntent().getStringExtra(CONVERT_TO_HTML) != null) {
            convertToHTML = true;
        } else {
            convertToHTML = false;
        }

        String html = getIntent().getStringExtra(HTML_EXTRA);
        // HTML takes precedence over the URL; the base URL is the active environment's host over
        // https, so relative links in the HTML resolve against it.
        if (html != null) {
            webView.loadDataWithBaseURL(
                    "https://" + prefs.getActiveEnvironmentHostname(),
                    html,
                    "text/html",
                    "UTF-8",
                    "");
        } else {
            webView.loadUrl(getIntent().getStringExtra(URL_EXTRA));
        }


        notificationView = NotificationView.setup(this);
        addTimer();
        timer.setListner(method -> onTimerDone(method));
    }

    /**
     * Timer callbacks arrive as method strings; any string other than timer_done is ignored.
     */
    private void onTimerDone(String method) {
        if ("timer_done".equals(method)) {
            notificationView.currentTimerDone(this, true);
        }
    }

    @Override
    protected String getScreenName() {
        return screenViewName;
    }

    @OnClick(R.id.left_button)
    public void leftButtonClicked() {
        // Disabling the other button stops a second tap from running its handler while this
        // activity finishes.
        rightButton.setEnabled(false);
        // Only the meal-builder footer reports RESULT_CANCELED; other types finish without setting
        // a result here.
        if (footerType.equals(FOOTER_TYPE_MEALBUILDER)) {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webViewContainer.removeAllViews();
        webView.destroy();
    }

    @OnClick(R.id.right_button)
    public void rightButtonlicked() {
        leftButton.setEnabled(false);
        if (footerType.equals(FOOTER_TYPE_MEALBUILDER)) {
            // The meal-builder caller receives result code 1342; how-to and marketing-card footers
            // share the URL extra instead.
            setResult(1342);
        } else if (footerType.equals(FOOTER_TYPE_HOW_TO) || footerType.equals(FOOTER_TYPE_MARKETING_CARD) || footerType.equals(FOOTER_TYPE_HOW_TO)) {
            shareHowTo(getIntent().getStringExtra(URL_EXTRA));
        }
        finish();
    }

    /**
     * Builds a short link whose control parameters point at the given URL, then offers it through
     * a plain-text ACTION_SEND once the link is generated; a null URL returns without sharing or
     * tracking.
     */
    private void shareHowTo(String url) {
        //if there is no url, we can't share
        if (url == null) return;
        String screenName = convertToHTML ? "howTos" : "heroLinks";
        Intent intent = getIntent();
        String recipeName = "";
        String heroShot = "";
        if (intent != null) {
            recipeName = getIntent().getStringExtra(NAME_EXTRA);
            heroShot = getIntent().getStringExtra(IMAGE_EXTRA);
        }

        // The analytics label is marketingCard for the marketing-card footer and howTo for every
        // other type.
        AnalyticsUtil.trackEvent("share", "screenName", footerType.equals(FOOTER_TYPE_MARKETING_CARD) ? "marketingCard" : "howTo");
        // The key is value_<language>_<country>, lowercased: en and US give value_en_us, any
        // locale with country SE such as en_SE becomes value_sv_se, and an empty country leaves a
        // trailing underscore, as in value_fr_.
        String tag_value_locale = "value_" + Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();

        if (Locale.getDefault().getCountry().equalsIgnoreCase("SE")) {
            tag_value_locale = "value_sv_se";
        }

        tag_value_locale = tag_value_locale.toLowerCase();

        final BranchUniversalObject shareBuilder = new BranchUniversalObject();
        shareBuilder.setTitle(recipeName);
        shareBuilder.setContentDescription(getString(R.string.check_this_out));
        shareBuilder.setContentImageUrl(heroShot);

        LinkProperties shareParams = new LinkProperties();
        // The same URL goes under both the generic value key and the locale key; default_page is
        // howTos when CONVERT_TO_HTML was set and heroLinks otherwise.
        shareParams.addControlParameter("value", url);
        shareParams.addControlParameter(tag_value_locale, url);
        shareParams.addControlParameter("default_page", screenName);

        // The callback sends url1 as the share text; linkData is not read.
        shareBuilder.generateShortUrl(this, shareParams, (url1, linkData) -> {

            final Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, url1);
            shareIntent.setType("text/plain");
            WebViewActivity.this.startActivity(shareIntent);

        });

    }
}
