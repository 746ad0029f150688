package unnamed;

import android.view.View;

import com.yn.www.view.arrangeview.HsiCctBoard;

/**
 * HSI button of the board / common LED panel: sets the mode of the colour set the panel edits.
 */
public class HsiCctBoardHsiBtnListener implements View.OnClickListener {
    private final HsiCctBoard view;

    public HsiCctBoardHsiBtnListener(HsiCctBoard view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.boardType == 0) {
            view.effectSetModel.setBoard_is_hsi(true);
        } else {
            view.effectSetModel.setCommon_led_is_hsi(true);
        }
        EditLedChHsiBtnListener.showMode(view.hsiBtn, view.cctBtn, view.hsiBoard, view.cctBoard, true);
    }
}
