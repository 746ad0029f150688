package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.yn.www.activity.WebViewActivity;

/**
 * Exposed to the page's JavaScript as "JsObj": lets the page close its screen (JsObj.close()).
 */
public class JsInterface {
    private final WebViewActivity activity;

    public JsInterface(Context context, WebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        activity.finish();
    }
}
