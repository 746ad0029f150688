/*
 * Each bar move stores the raw progress as the hue on ledSetModel and labels it in degrees, so 120
 * shows "120°".
 */
package unnamed;

import android.widget.SeekBar;

import com.yn.www.view.arrangeview.EditLedChView;

/**
 * Hue bar of the LED editor: hue in degrees.
 */
public class EditLedChHueListener extends ArrangeSeekBarListener {
    private final EditLedChView view;

    public EditLedChHueListener(EditLedChView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // There is no fromUser check, so a setProgress from code also writes the model.
        view.ledSetModel.setHue(progress);
        view.hueValueTxt.setText(progress + "°");
    }
}
