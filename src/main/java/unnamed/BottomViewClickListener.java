package unnamed;

import android.view.View;

import com.yn.www.activity.DialogActivity;

/**
 * The empty area under the settings panel: closes the settings screen.
 */
public class BottomViewClickListener implements View.OnClickListener {
    private final DialogActivity activity;

    public BottomViewClickListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
