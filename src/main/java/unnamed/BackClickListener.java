package unnamed;

import android.content.Intent;
import android.view.View;

import com.yn.www.activity.DialogActivity;
import com.yn.www.activity.MainActivity;

/**
 * The main screen's back arrow: opens the settings screen, which holds the device chooser.
 */
public class BackClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public BackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, DialogActivity.class));
    }
}
