package unnamed;

import android.view.View;

/**
 * What ProgressWebView and MyWebViewClient report to the page's activity (WebViewActivity).
 */
public interface WebViewListener {
    void onProgressChanged(int progress);

    void onPageStarted();

    void onReceivedTitle(String title);

    void onPageFinished();

    void back(View view);
}
