/*
 * Stores the hue bar's raw progress in the shared effect model, in the board field for boardType 0
 * and the common LED field otherwise. It also shows it in degrees.
 */
package unnamed;

import android.widget.SeekBar;

import com.yn.www.view.arrangeview.HsiCctBoard;

/**
 * Hue bar of the board / common LED panel (board_* for boardType 0, common_led_* otherwise).
 */
public class HsiCctBoardHueListener extends ArrangeSeekBarListener {
    private final HsiCctBoard view;

    public HsiCctBoardHueListener(HsiCctBoard view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (view.boardType == 0) {
            view.effectSetModel.setBoard_hue(progress);
        } else {
            view.effectSetModel.setCommon_led_hue(progress);
        }
        // Progress 200 shows as "200°"; no wrap or scaling is applied here.
        view.hueValueTxt.setText(progress + "°");
    }
}
