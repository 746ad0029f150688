/*
 * Stores the CCT bar's step count in the board or common LED field of the shared effect model,
 * chosen by boardType. Only the label is converted to kelvin.
 */
package unnamed;

import android.widget.SeekBar;

import com.yn.www.view.arrangeview.HsiCctBoard;

/**
 * CCT bar of the board / common LED panel: 100K steps above AppSettings.minCct.
 */
public class HsiCctBoardCctListener extends ArrangeSeekBarListener {
    private final HsiCctBoard view;

    public HsiCctBoardCctListener(HsiCctBoard view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (view.boardType == 0) {
            view.effectSetModel.setBoard_cct(progress);
        } else {
            view.effectSetModel.setCommon_led_cct(progress);
        }
        // Each step is 100K above minCct, so progress 30 shows minCct plus 3000, e.g. "5700K" when
        // minCct is 2700.
        view.cctValueTxt.setText((progress * 100 + AppSettings.minCct) + "K");
    }
}
