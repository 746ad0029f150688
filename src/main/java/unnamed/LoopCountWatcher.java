/*
 * Each count that CountWatcher passes to apply is written onto the settings page's effect model,
 * without clamping or saving it.
 */
package unnamed;

import com.yn.www.fragment.tabarrange.ArrangeSettingFragment;

/**
 * Loop count edit of the settings page.
 */
public class LoopCountWatcher extends CountWatcher {

    public LoopCountWatcher(ArrangeSettingFragment fragment) {
        super(fragment);
    }

    @Override
    protected void apply(int count) {
        fragment.effectSetModel.setLoop_num(count);
    }
}
