/*
 * Each bar move stores the raw progress as the saturation on ledSetModel and labels it in percent,
 * so 60 shows "60%".
 */
package unnamed;

import android.widget.SeekBar;

import com.yn.www.view.arrangeview.EditLedChView;

/**
 * Saturation bar of the LED editor, in percent.
 */
public class EditLedChSatListener extends ArrangeSeekBarListener {
    private final EditLedChView view;

    public EditLedChSatListener(EditLedChView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // There is no fromUser check, so a setProgress from code also writes the model.
        view.ledSetModel.setSat(progress);
        view.satValueTxt.setText(progress + "%");
    }
}
