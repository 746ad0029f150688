package unnamed;

import android.view.View;

import com.yn.www.view.arrangeview.EditLedChView;

/**
 * CCT button of the LED editor: puts the LED in CCT mode and shows the CCT bars.
 */
public class EditLedChCctBtnListener implements View.OnClickListener {
    private final EditLedChView view;

    public EditLedChCctBtnListener(EditLedChView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.ledSetModel.setToDefault("is_hsi");
        EditLedChHsiBtnListener.showMode(view.hsiBtn, view.cctBtn, view.hsiBoard, view.cctBoard, false);
    }
}
