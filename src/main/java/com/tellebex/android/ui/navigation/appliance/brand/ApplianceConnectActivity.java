/*
 * Runs an appliance maker's account-linking flow in a WebView. onCreate posts the vendor from the
 * intent, with the stored auth token, to the API. It then loads the page named by the reply's
 * Location header; a 303 is expected, and other codes are only logged. The WebView client watches
 * for a redirect to the innitmealbuilder scheme. On success=true it marks an appliance as added,
 * reopens the app through that deep link and sets RESULT_OK, and in every case it closes the
 * activity. An Espresso idling counter is raised for the flow and lowered at a point that depends
 * on the environment name.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.requestbody.OAuthPostData;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.BrandUtil;
import com.tellebex.android.utils.InnitPreferences;

import org.slf4j.Logger;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplianceConnectActivity extends BaseActivity {

    @BindView(R.id.ge_webview)
    WebView webView;
    @BindView(R.id.ge_progress)
    View progress;

    @Inject
    InnitPreferences prefs;

    @Inject
    InnitApi innitApi;

    @Inject
    Logger logger;

    /**
     * Records the analytics error only when the URL carries success=false, ignoring case. A
     * missing parameter or any other value records nothing, and a parse failure is swallowed so
     * redirect handling goes on.
     */
    private void sendApplianceSelectionErrorIfNecessary(String url, String vendor) {
        if (url == null || vendor == null) {
            return;
        }
        try {
            Uri myOutput = Uri.parse(url);
            String success = myOutput.getQueryParameter("success");
            if (success != null && success.equalsIgnoreCase("false")) {
                AnalyticsUtil.trackEvent("applianceAddError", "manufacturer", vendor);
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ge);

        ButterKnife.bind(this);

        // The spinner stays visible until the API reply is handled; on failure the activity
        // finishes instead of hiding it.
        progress.setVisibility(View.VISIBLE);

        // Stays busy until the flow settles. It is released after the page load, or, when the
        // environment is INTEGRATION, on the redirect into the app.
        EspressoIdlingResource.increment();
        final String vendor = getIntent().getStringExtra("vendor");
        // All WebView setup happens inside this callback, so nothing is configured or loaded until
        // a reply arrives.
        innitApi.getOAuthHtml(prefs.getAuthToken(), new OAuthPostData(vendor)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> oAuthHtmlResponse) {
                final WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setLoadWithOverviewMode(true);

                // Drop the WebView marker from the user agent
                String originalUserAgent = webSettings.getUserAgentString();
                // replace removes every occurrence of the exact text "; wv"; for example "Android
                // 10; wv)" becomes "Android 10)".
                String userAgent = originalUserAgent.replace("; wv", "");
                webSettings.setUserAgentString(userAgent);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Third-party cookies are accepted for this WebView, and plain HTTP content
                    // inside HTTPS pages is blocked; both apply only from Lollipop on.
                    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

                }

                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onConsoleMessage(ConsoleMessage cm) {
                        // Page console output goes to logcat under the CONTENT tag; returning true
                        // marks each message as handled.
                        Log.d("CONTENT", String.format("%s @ %d: %s", cm.message(), cm.lineNumber(), cm.sourceId()));
                        return true;
                    }
                });

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onLoadResource(WebView view, String resource) {
                        super.onLoadResource(view, resource);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // The connect flow ends with a redirect back into the app
                        if (url.startsWith("innitmealbuilder://")) {
                            // The error event and the success check each parse the URL on their
                            // own. Only a success value of true, ignoring case, counts as success;
                            // any other value still closes the activity without setting RESULT_OK.
                            sendApplianceSelectionErrorIfNecessary(url, vendor);
                            if(url != null){
                                Uri myOutput = Uri.parse(url);
                                String success = myOutput.getQueryParameter("success");
                                if (success != null && success.equalsIgnoreCase("true")) {
                                    // Sets a flag on the shared BrandUtil instance, which lives
                                    // outside this activity's own state.
                                    BrandUtil.getInstance().addedAppliance = true;

                                    Intent intentOpenInnitViaDeepLink = new Intent(Intent.ACTION_VIEW);
                                    intentOpenInnitViaDeepLink.setData(Uri.parse(url));
                                    // The deep link goes back out as an ACTION_VIEW intent that
                                    // carries the original URL and a didOpenByAppInternally flag
                                    // of true.
                                    intentOpenInnitViaDeepLink.putExtra("didOpenByAppInternally", true);
                                    view.getContext().startActivity(intentOpenInnitViaDeepLink);

                                    setResult(RESULT_OK);
                                }
                            }

                            finish();
                            // This is the INTEGRATION half of the one decrement per successful
                            // load; the other half sits at the end of onResponse.
                            if(prefs.getEnvironmentName().equals("INTEGRATION")){
                                EspressoIdlingResource.decrement();
                            }
                            return true;
                        }

                        // Any URL outside the app scheme is loaded in this same WebView rather
                        // than handed to another app.
                        view.loadUrl(url);
                        return false;
                    }
                });

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Cached content is used when present, even if stale; the network is used only
                    // otherwise.
                    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }

                try {

                    int code = oAuthHtmlResponse.code();
                    // Any code other than 303 is only logged, and the Location header is still
                    // read and loaded.
                    if (code != 303) {
                        Log.w("", "Unexpected response code: " + code);
                    }

                    // Any exception while reading the header or loading the URL goes to the catch
                    // below, which closes the activity.
                    String url = oAuthHtmlResponse.headers().get("Location");
                    webView.loadUrl(url);

                    AnalyticsUtil.trackEvent("connectApplianceWebView", "manufacturer", vendor);
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }

                // Outside INTEGRATION the counter is released here, even when the catch above has
                // already called finish.
                if(!prefs.getEnvironmentName().equals("INTEGRATION")){
                    EspressoIdlingResource.decrement();
                }
                progress.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                finish();
                // On failure the counter is lowered in every environment, because the redirect
                // branch can no longer run.
                EspressoIdlingResource.decrement();
            }
        });


    }
}
