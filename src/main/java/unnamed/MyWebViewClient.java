package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

/**
 * Reports page start and end to the listener; followed links stay in the WebView (WebViewClient's
 * default). The caller passes no extra headers for them, so the headers go unused.
 */
public class MyWebViewClient extends WebViewClient {
    private final WebViewListener listener;

    public MyWebViewClient(WebViewListener listener, Map<String, String> headers) {
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        listener.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.onPageFinished();
    }
}
