package unnamed;

import android.view.View;

import com.yn.www.view.arrangeview.SaveLedSetView;

/**
 * Cancel button of the save prompt: hides it and lets the callback drop it.
 */
public class SaveLedSetCancelListener implements View.OnClickListener {
    private final SaveLedSetView view;

    public SaveLedSetCancelListener(SaveLedSetView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.dismiss();
        view.saveCallback.onCancel();
    }
}
