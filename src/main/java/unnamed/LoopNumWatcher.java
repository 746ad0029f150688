/*
 * Turns each edit of the timeline's loop field into a stored loop number, shows it on the
 * zero-loop button and saves the row at once.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.yn.www.fragment.tabarrange.ArrangeLibraryFragment;

/**
 * Loop count of the timeline, 0..255 with 0 = endless, stored on the TimeAxisModel row. Other
 * text stores -1, which the play button refuses.
 */
public class LoopNumWatcher implements TextWatcher {
    private final ArrangeLibraryFragment fragment;

    public LoopNumWatcher(ArrangeLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // The length is checked before parseInt, so a long digit string cannot overflow it; a
        // three-digit value above 255 still falls to -1.
        int loop = HslConverter.isNumeric(text) && text.length() <= 3 && Integer.parseInt(text) <= 255
                ? Integer.parseInt(text) : -1;
        fragment.timeAxisModel.setLoop_num(loop);
        fragment.zeroLoopButton.setSelected(loop == 0);
        fragment.timeAxisModel.save();
    }
}
