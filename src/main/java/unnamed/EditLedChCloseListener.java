package unnamed;

import android.view.View;

import com.yn.www.view.arrangeview.EditLedChView;

/**
 * Close button of the LED editor: hides it and lets the callback drop it.
 */
public class EditLedChCloseListener implements View.OnClickListener {
    private final EditLedChView view;

    public EditLedChCloseListener(EditLedChView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.hide();
        view.ledSetCallback.onClose();
    }
}
