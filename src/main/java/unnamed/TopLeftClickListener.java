package unnamed;

import android.view.View;

import com.yn.www.activity.WebViewActivity;

/**
 * The web page's top-left back button: one step back in the page history, or leave.
 */
public class TopLeftClickListener implements View.OnClickListener {
    private final WebViewActivity activity;

    public TopLeftClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.back(v);
    }
}
