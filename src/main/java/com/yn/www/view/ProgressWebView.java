/*
 * Adds a 3 dp horizontal ProgressBar as a child of the WebView and installs a WebChromeClient.
 * That client updates the bar and forwards progress and titles by casting the view's context to
 * WebViewListener, so the context must implement it. A later setWebChromeClient call would replace
 * this client and stop both.
 */
package com.yn.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import unnamed.WebViewListener;

/**
 * A WebView with a thin loading bar along its top edge. Progress and page titles also go to the
 * hosting activity, a WebViewListener. The WebViewClient is left to the activity.
 */
public class ProgressWebView extends WebView {
    private ProgressBar progressBar;

    public ProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setWebChromeClient(new ProgressChromeClient());
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides once loading reaches 100 and is shown for any lower value, so a new
            // load brings it back.
            progressBar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
            progressBar.setProgress(newProgress);
            ((WebViewListener) getContext()).onProgressChanged(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            ((WebViewListener) getContext()).onReceivedTitle(title);
        }
    }
}
