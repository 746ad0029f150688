package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

/**
 * Keeps link navigation inside the WebView (again with the extra headers, when given) and reports
 * page start and end to the listener.
 */
public class MyWebViewClient extends WebViewClient {
    private final WebViewListener listener;
    private final Map<String, String> headers;

    public MyWebViewClient(WebViewListener listener, Map<String, String> headers) {
        this.listener = listener;
        this.headers = headers;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (headers == null) {
            return false;
        }
        view.loadUrl(request.getUrl().toString(), headers);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinished();
        }
    }
}
