package unnamed;

import android.view.View;

import com.yn.www.R;
import com.yn.www.view.arrangeview.SaveLedSetView;

/**
 * Confirm button of the save prompt: an empty name is refused with a toast.
 */
public class SaveLedSetConfirmListener implements View.OnClickListener {
    private final SaveLedSetView view;

    public SaveLedSetConfirmListener(SaveLedSetView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String name = view.editText.getText().toString().trim();
        if (name.length() == 0) {
            ToastUtil.show(R.string.effect_name_empty);
            return;
        }
        view.saveCallback.onSave(name);
    }
}
