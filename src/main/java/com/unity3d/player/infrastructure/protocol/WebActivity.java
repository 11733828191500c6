/*
 * Shows a privacy page inside a WebView. onCreate inflates the layout, clears the content root's
 * padding and margins, and then sets up the WebView with JavaScript and DOM storage enabled. Every
 * navigation goes through handleCustomUrl before the page is loaded. The back key steps back
 * through the WebView history before it leaves the activity, and onDestroy blanks, detaches and
 * destroys the WebView.
 */
package com.unity3d.player.infrastructure.protocol;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.unity3d.player.R;
import com.unity3d.player.domain.BaseActivity;

public class WebActivity extends BaseActivity {

    private WebView privacyAgreementWebView;

    /**
     * Loads http and https addresses into the same view and returns true, which tells the WebView
     * the load is handled. Null or any other scheme returns false, and the WebView then applies
     * its default handling.
     */
    private boolean handleCustomUrl(WebView view, String customScheme) {

        if (customScheme == null) return false;

        if (customScheme.startsWith("http://") || customScheme.startsWith("https://")) {
            view.loadUrl(customScheme);
            return true;
        }

        return false;
    }

    private void inItData() {
        setPrivacyAgreementUrl();
    }


    private void inItStyle() {
        setViewSpace();
    }

    private void setPrivacyAgreementUrl() {
        privacyAgreementWebView = findViewById(R.id.privacy_agreement_webview);

        // If the layout has no WebView with this id, setup stops and the field stays null.
        // onDestroy and onKeyDown both check for that.
        if (privacyAgreementWebView == null) {
            return;
        }

        WebSettings webSettings = privacyAgreementWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Both overloads are overridden because older API levels call the String version and newer
        // ones call the request version.
        privacyAgreementWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return handleCustomUrl(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleCustomUrl(view, url);
            }
        });

        privacyAgreementWebView.loadUrl(" https://policy.example/file/privacy.html");
    }

    /**
     * Does the same reset as the startup activity. Here it is guarded by an instanceof check and a
     * catch, so a root without margin params is left as it is.
     */
    private void setViewSpace() {
        try {
            ViewGroup contentView = findViewById(android.R.id.content);

            contentView.setPadding(0, 0, 0, 0);

            ViewGroup.LayoutParams params = contentView.getLayoutParams();

            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
                contentView.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_agreement);
        inItStyle();
        inItData();
    }

    @Override
    protected void onDestroy() {
        if (privacyAgreementWebView != null) {
            // The page is blanked, the history cleared and the view removed from its parent before
            // destroy, so the WebView is destroyed while detached.
            privacyAgreementWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            privacyAgreementWebView.clearHistory();

            ((ViewGroup) privacyAgreementWebView.getParent()).removeView(privacyAgreementWebView);
            privacyAgreementWebView.destroy();
            privacyAgreementWebView = null;
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the WebView has history to go back to. Otherwise the default
        // handling runs and closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (privacyAgreementWebView != null) {
                if (privacyAgreementWebView.canGoBack()) {
                    privacyAgreementWebView.goBack();
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }


}
