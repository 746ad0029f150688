package unnamed;

import android.view.View;

import com.yn.www.activity.MainActivity;

/**
 * Where the camera overlay's colours go: type 1 to the temperature tab (a capture only), type 2 to
 * the tonal tab (live preview and capture). A capture closes the overlay; the tabs' confirm
 * buttons open it again.
 */
public class CameraCallback {
    private final MainActivity activity;
    private final int type;

    public CameraCallback(MainActivity activity, ModeChangeEvent event) {
        this.activity = activity;
        this.type = event.getType();
    }

    public void onColorChanged(int color) {
        if (type == 2) {
            MainActivity.getTonalFragment(activity).setPreviewColor(color);
        }
    }

    public void onCapture(int color) {
        activity.cameraView.setVisibility(View.GONE);
        if (type == 1) {
            MainActivity.getTemperatureFragment(activity).setItem2Value(color);
        } else {
            MainActivity.getTonalFragment(activity).showColor(color);
        }
    }
}
