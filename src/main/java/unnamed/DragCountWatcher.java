package unnamed;

import com.yn.www.fragment.tabarrange.ArrangeSettingFragment;

/**
 * Drag (trail) count edit of the settings page.
 */
public class DragCountWatcher extends CountWatcher {

    public DragCountWatcher(ArrangeSettingFragment fragment) {
        super(fragment);
    }

    @Override
    protected void apply(int count) {
        fragment.effectSetModel.setLed_num_drag(count);
    }
}
