package unnamed;

import android.view.View;

import com.yn.www.view.arrangeview.HsiCctBoard;

/**
 * Close button of the board / common LED panel: hides it and lets the callback drop it.
 */
public class HsiCctBoardCloseListener implements View.OnClickListener {
    private final HsiCctBoard view;

    public HsiCctBoardCloseListener(HsiCctBoard view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.hide();
        view.hsiCctCallback.onClose();
    }
}
