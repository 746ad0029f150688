/*
 * Writes the CCT intensity bar's raw progress into the shared effect model. It uses the board
 * field when boardType is 0 and the common LED field for any other value, then labels it as a
 * percent.
 */
package unnamed;

import android.widget.SeekBar;

import com.yn.www.view.arrangeview.HsiCctBoard;

/**
 * CCT intensity bar of the board / common LED panel, in percent.
 */
public class HsiCctBoardCctIntListener extends ArrangeSeekBarListener {
    private final HsiCctBoard view;

    public HsiCctBoardCctIntListener(HsiCctBoard view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (view.boardType == 0) {
            view.effectSetModel.setBoard_int_cct(progress);
        } else {
            view.effectSetModel.setCommon_led_int_cct(progress);
        }
        // Progress 45 shows as "45%".
        view.cctIntValueTxt.setText(progress + "%");
    }
}
