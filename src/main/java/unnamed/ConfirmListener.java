package unnamed;

import android.content.DialogInterface;

import com.yn.www.activity.MainActivity;

/**
 * Confirm button of the main screen's location explanation dialog: goes on to the location
 * permission request.
 */
public class ConfirmListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public ConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppSettings.locationReady = true;
        MainActivity.requestLocationPermissions(activity);
    }
}
