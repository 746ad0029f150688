package unnamed;

import android.view.View;

import com.yn.www.activity.DialogActivity;

/**
 * Settings' device row: opens the menu of scanned lights.
 */
public class DeviceChooseClickListener implements View.OnClickListener {
    private final DialogActivity activity;

    public DeviceChooseClickListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogActivity.accessShowDeviceMenu(activity);
    }
}
