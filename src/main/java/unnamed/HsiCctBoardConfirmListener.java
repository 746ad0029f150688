/*
 * Hands the panel's board type and the same effect model its bars and buttons write into to the
 * callback's onConfirm. It does not hide the panel itself.
 */
package unnamed;

import android.view.View;

import com.yn.www.view.arrangeview.HsiCctBoard;

/**
 * Confirm button of the board / common LED panel.
 */
public class HsiCctBoardConfirmListener implements View.OnClickListener {
    private final HsiCctBoard view;

    public HsiCctBoardConfirmListener(HsiCctBoard view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.hsiCctCallback.onConfirm(view.boardType, view.effectSetModel);
    }
}
