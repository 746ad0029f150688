package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;

import com.yn.www.activity.WebViewActivity;

/**
 * A link in the consent text: keeps its url and opens it in the app's own WebViewActivity instead
 * of a browser.
 */
public class UrlSpan extends URLSpan {

    public UrlSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", getURL());
        context.startActivity(intent);
    }
}
