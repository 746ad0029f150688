package unnamed;

import android.view.View;

import com.yn.www.activity.MainActivity;

/**
 * The power switch: turns the light on the current channel on or off.
 */
public class SwitchClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public SwitchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean on = !AppSettings.switchOn;
        AppSettings.switchOn = on;
        activity.imgSwitch.setSelected(on);
        AppSettings.getInstance().send(AppSettings.hexToBytes(AppSettings.buildSwitchCode(on, AppSettings.currentChannel)));
    }
}
