/*
 * Creates a WebView in code with JavaScript and DOM storage on, and loads the url argument. Page
 * titles from both onPageFinished and onReceivedTitle go through reportTitle, which skips empty
 * titles. handleZmxy checks four places: the first URL before loading, each navigation in
 * shouldOverrideUrlLoading, and each page start. When it recognizes the zmxy callback, the
 * navigation is cancelled or stopped. The host activity is then given its result and finished, and
 * the mResultSent flag makes sure this happens only once. The WebView is stopped and destroyed
 * with the fragment's view.
 */
package com.braravex.common.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a URL in a WebView and reports the page title through OnTitle. Opened with from "ZMXY",
 * it ends its activity with RESULT_OK and the int extra "zmxy" once the page goes to a URL that
 * carries the sesame credit score as query parameter zmxy.
 */
public class WebViewFragment extends Fragment {
    private static final String ARG_URL = "url";
    private static final String ARG_FROM = "from";
    private static final String FROM_ZMXY = "ZMXY";
    private static final String EXTRA_ZMXY = "zmxy";

    private OnTitle mOnTitle;
    private WebView mWebView;
    /**
     * handleZmxy can match the same URL in several callbacks, for example in
     * shouldOverrideUrlLoading and then in onPageStarted; this flag keeps setResult and finish to
     * one call.
     */
    private boolean mResultSent;

    public interface OnTitle {
        void setTitle(String title);
    }

    public static WebViewFragment newInstance(String url) {
        return newInstance(url, null, null);
    }

    /**
     * With from null or any value other than "ZMXY", handleZmxy always returns false and pages
     * load normally. onTitle is kept in a field, not in the arguments.
     */
    public static WebViewFragment newInstance(String url, OnTitle onTitle, String from) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_FROM, from);
        fragment.setArguments(args);
        fragment.mOnTitle = onTitle;
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(getActivity());
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Both overloads are overridden, the String one and the WebResourceRequest one, so the
        // check covers either callback form; returning true cancels the navigation.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleZmxy(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleZmxy(request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This catches URLs that start loading without passing through
                // shouldOverrideUrlLoading, such as the first load, and stops them once handled.
                if (handleZmxy(url)) {
                    view.stopLoading();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                reportTitle(view.getTitle());
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                reportTitle(title);
            }
        });
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        // The first URL is checked before loading, so a URL that already carries zmxy finishes the
        // host without any page load.
        if (!TextUtils.isEmpty(url) && !handleZmxy(url)) {
            mWebView.loadUrl(url);
        }
        return mWebView;
    }

    private void reportTitle(String title) {
        if (mOnTitle != null && !TextUtils.isEmpty(title)) {
            mOnTitle.setTitle(title);
        }
    }

    /**
     * For from "ZMXY": when url has an integer query parameter zmxy, sets the host's result and
     * finishes it. Returns true when it did.
     */
    private boolean handleZmxy(String url) {
        String from = getArguments() == null ? null : getArguments().getString(ARG_FROM);
        if (!FROM_ZMXY.equals(from) || url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // Opaque URIs such as mailto: are rejected here, because getQueryParameter throws
        // UnsupportedOperationException on them.
        if (!uri.isHierarchical()) {
            return false;
        }
        String value = uri.getQueryParameter(EXTRA_ZMXY);
        if (value == null) {
            return false;
        }
        int score;
        try {
            // Example: "...?zmxy=%20650" decodes to " 650", which trims to 650. "zmxy=abc" returns
            // false, and the page loads as usual.
            score = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        Activity activity = getActivity();
        // A detached fragment cannot set a result, so it returns false and the navigation
        // continues.
        if (activity == null) {
            return false;
        }
        if (!mResultSent) {
            mResultSent = true;
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_ZMXY, score));
            activity.finish();
        }
        // Returns true even after the result was sent, so repeated matches still cancel their
        // navigation.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed and the field cleared, so it is not reused after its view is
        // gone.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
    }
}
