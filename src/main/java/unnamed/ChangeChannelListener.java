package unnamed;

import android.view.View;

import com.yn.www.activity.MainActivity;

/**
 * The bottom channel button: shows or hides the row of channel buttons.
 */
public class ChangeChannelListener implements View.OnClickListener {
    private final MainActivity activity;

    public ChangeChannelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chLy.setVisibility(activity.chLy.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
