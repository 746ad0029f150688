/*
 * Stores the GM bar's raw progress in the board field when boardType is 0, or the common LED field
 * otherwise. The label text comes from EditLedChGmListener.gmText, shared with the LED channel
 * editor.
 */
package unnamed;

import android.widget.SeekBar;

import com.yn.www.view.arrangeview.HsiCctBoard;

/**
 * GM bar of the board / common LED panel: tenths from -10 to 10.
 */
public class HsiCctBoardGmListener extends ArrangeSeekBarListener {
    private final HsiCctBoard view;

    public HsiCctBoardGmListener(HsiCctBoard view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (view.boardType == 0) {
            view.effectSetModel.setBoard_gm(progress);
        } else {
            view.effectSetModel.setCommon_led_gm(progress);
        }
        view.gmValueTxt.setText(EditLedChGmListener.gmText(progress));
    }
}
