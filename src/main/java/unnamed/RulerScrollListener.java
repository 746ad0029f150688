/*
 * Copies each label the ruler reports, while it scrolls and after it snaps, straight into Item1's
 * value text.
 */
package unnamed;

import com.yn.www.fragment.temperature.Item1Fragment;

/**
 * Shows the ruler's selected value beside it.
 */
public class RulerScrollListener implements OnScrollSelectedListener {
    private final Item1Fragment fragment;

    public RulerScrollListener(Item1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String text) {
        Item1Fragment.getValueText(fragment).setText(text);
    }
}
