/*
 * Each bar move stores the raw progress as the HSI intensity on ledSetModel and shows it with a
 * percent sign, so 75 gives "75%".
 */
package unnamed;

import android.widget.SeekBar;

import com.yn.www.view.arrangeview.EditLedChView;

/**
 * HSI intensity bar of the LED editor, in percent.
 */
public class EditLedChHsiIntListener extends ArrangeSeekBarListener {
    private final EditLedChView view;

    public EditLedChHsiIntListener(EditLedChView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // There is no fromUser check, so a setProgress from code also writes the model.
        view.ledSetModel.setInt_hsi(progress);
        view.hsiIntValueTxt.setText(progress + "%");
    }
}
