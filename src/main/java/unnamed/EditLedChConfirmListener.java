package unnamed;

import android.view.View;

import com.yn.www.R;
import com.yn.www.view.arrangeview.EditLedChView;

/**
 * Confirm button of the LED editor: takes the channel (1..255, no leading zero) and hands the LED
 * to the callback.
 */
public class EditLedChConfirmListener implements View.OnClickListener {
    private final EditLedChView view;

    public EditLedChConfirmListener(EditLedChView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String ch = view.chEditview.getText().toString().trim();
        if (!HslConverter.isNumeric(ch) || ch.length() > 3 || HslConverter.hasLeadingZero(ch)
                || Integer.parseInt(ch) <= 0 || Integer.parseInt(ch) > 255) {
            ToastUtil.show(R.string.ch_error_warning);
            return;
        }
        view.ledSetModel.setCh(Integer.parseInt(ch));
        view.ledSetCallback.onConfirm(view.ledSetModel);
    }
}
