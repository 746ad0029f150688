/*
 * Each bar move stores the raw progress as the CCT intensity on ledSetModel and shows it with a
 * percent sign, so 40 gives "40%".
 */
package unnamed;

import android.widget.SeekBar;

import com.yn.www.view.arrangeview.EditLedChView;

/**
 * CCT intensity bar of the LED editor, in percent.
 */
public class EditLedChCctIntListener extends ArrangeSeekBarListener {
    private final EditLedChView view;

    public EditLedChCctIntListener(EditLedChView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // There is no fromUser check, so a setProgress from code also writes the model.
        view.ledSetModel.setInt_cct(progress);
        view.cctIntValueTxt.setText(progress + "%");
    }
}
