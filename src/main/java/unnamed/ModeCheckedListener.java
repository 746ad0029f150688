/*
 * Keeps the selected state of Item1's three mode buttons in step with the radio group's checked
 * id, so styling tied to being selected follows the check.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.yn.www.fragment.temperature.Item1Fragment;

/**
 * Item1's three mode buttons: the checked one is marked selected, the others not.
 */
public class ModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final Item1Fragment fragment;

    public ModeCheckedListener(Item1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton[] buttons = {Item1Fragment.getModeButtonFirst(fragment),
                Item1Fragment.getModeButtonSecond(fragment), Item1Fragment.getModeButtonThird(fragment)};
        for (RadioButton button : buttons) {
            // An id that matches none of the three, such as -1 after the group is cleared, leaves
            // all of them unselected.
            button.setSelected(button.getId() == checkedId);
        }
    }
}
