package unnamed;

import android.widget.SeekBar;

import com.yn.www.view.arrangeview.EditLedChView;

/**
 * GM bar of the LED editor: tenths from -10 (M1.0) to 10 (G1.0).
 */
public class EditLedChGmListener extends ArrangeSeekBarListener {
    private final EditLedChView view;

    public EditLedChGmListener(EditLedChView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        view.ledSetModel.setGm(progress);
        view.gmValueTxt.setText(gmText(progress));
    }

    /**
     * The label refreshViews shows: 0 gives "GM0.0", -3 "M0.3", 7 "G0.7", -10 "M1.0", 10 "G1.0".
     */
    public static String gmText(int gm) {
        if (gm == 0) {
            return "GM0.0";
        }
        String value = Math.abs(gm) == 10 ? "1.0" : "0." + Math.abs(gm);
        return (gm < 0 ? "M" : "G") + value;
    }
}
