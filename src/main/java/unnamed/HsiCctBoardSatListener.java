/*
 * Stores the saturation bar's raw progress in the board or common LED field of the shared effect
 * model, chosen by boardType. It also labels it as a percent.
 */
package unnamed;

import android.widget.SeekBar;

import com.yn.www.view.arrangeview.HsiCctBoard;

/**
 * Saturation bar of the board / common LED panel, in percent.
 */
public class HsiCctBoardSatListener extends ArrangeSeekBarListener {
    private final HsiCctBoard view;

    public HsiCctBoardSatListener(HsiCctBoard view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (view.boardType == 0) {
            view.effectSetModel.setBoard_sat(progress);
        } else {
            view.effectSetModel.setCommon_led_sat(progress);
        }
        // Progress 35 shows as "35%".
        view.satValueTxt.setText(progress + "%");
    }
}
