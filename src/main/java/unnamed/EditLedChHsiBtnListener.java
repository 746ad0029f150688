package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.yn.www.view.arrangeview.EditLedChView;

/**
 * HSI button of the LED editor: puts the LED in HSI mode and shows the HSI bars.
 */
public class EditLedChHsiBtnListener implements View.OnClickListener {
    private final EditLedChView view;

    public EditLedChHsiBtnListener(EditLedChView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.ledSetModel.setIs_hsi(true);
        showMode(view.hsiBtn, view.cctBtn, view.hsiBoard, view.cctBoard, true);
    }

    /**
     * Selects the chosen mode button (white text) and shows its board; the other button and board
     * are deselected (black text) and hidden. Shared by both editors.
     */
    public static void showMode(Button hsiBtn, Button cctBtn, View hsiBoard, View cctBoard, boolean hsi) {
        hsiBtn.setSelected(hsi);
        cctBtn.setSelected(!hsi);
        hsiBtn.setTextColor(hsi ? Color.WHITE : Color.BLACK);
        cctBtn.setTextColor(hsi ? Color.BLACK : Color.WHITE);
        hsiBoard.setVisibility(hsi ? View.VISIBLE : View.GONE);
        cctBoard.setVisibility(hsi ? View.GONE : View.VISIBLE);
    }
}
