package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.yn.www.activity.MainActivity;

/**
 * OK button of the "location permission denied" dialog: opens the app's page in the system
 * settings, where the permission can still be granted.
 */
public class PositiveClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public PositiveClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
