package unnamed;

import android.view.View;

import com.yn.www.activity.MainActivity;

/**
 * The tone / colour-temperature toggle (ly_sediao): flips AppSettings.colorFlag, which the tonal
 * tab sends as the flag of its RGB frame, and marks the tone icon or the temperature label.
 */
public class SeDiaoClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public SeDiaoClickListener(MainActivity activity) {
        this.activity = activity;
        // The marks start out matching the flag, which outlives a recreated main screen.
        show();
    }

    @Override
    public void onClick(View v) {
        AppSettings.colorFlag = !AppSettings.colorFlag;
        show();
    }

    private void show() {
        activity.sediaoImg.setSelected(AppSettings.colorFlag);
        activity.sewenTv.setSelected(!AppSettings.colorFlag);
    }
}
