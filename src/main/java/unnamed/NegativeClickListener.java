package unnamed;

import android.content.DialogInterface;

import com.yn.www.activity.MainActivity;

/**
 * Cancel button of the "location permission denied" dialog: closes it.
 */
public class NegativeClickListener implements DialogInterface.OnClickListener {
    public NegativeClickListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
