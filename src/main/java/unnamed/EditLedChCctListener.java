package unnamed;

import android.widget.SeekBar;

import com.yn.www.view.arrangeview.EditLedChView;

/**
 * CCT bar of the LED editor: the progress counts 100K steps above AppSettings.minCct.
 */
public class EditLedChCctListener extends ArrangeSeekBarListener {
    private final EditLedChView view;

    public EditLedChCctListener(EditLedChView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        view.ledSetModel.setCct(progress);
        view.cctValueTxt.setText((progress * 100 + AppSettings.minCct) + "K");
    }
}
