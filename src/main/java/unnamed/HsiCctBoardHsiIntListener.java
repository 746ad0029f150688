/*
 * Stores the HSI intensity bar's raw progress in the board or common LED field of the shared
 * effect model, picked by boardType. It also shows the value as a percent label.
 */
package unnamed;

import android.widget.SeekBar;

import com.yn.www.view.arrangeview.HsiCctBoard;

/**
 * HSI intensity bar of the board / common LED panel, in percent.
 */
public class HsiCctBoardHsiIntListener extends ArrangeSeekBarListener {
    private final HsiCctBoard view;

    public HsiCctBoardHsiIntListener(HsiCctBoard view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (view.boardType == 0) {
            view.effectSetModel.setBoard_int_hsi(progress);
        } else {
            view.effectSetModel.setCommon_led_int_hsi(progress);
        }
        // Progress 80 shows as "80%".
        view.hsiIntValueTxt.setText(progress + "%");
    }
}
