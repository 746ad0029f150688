package unnamed;

import com.yn.www.fragment.tabarrange.ArrangeSettingFragment;

/**
 * LED grid of the settings page: a tap opens the LED in the editor, a long press deletes it.
 */
public class LedItemClickListener implements LedSetListener {
    private final ArrangeSettingFragment fragment;

    public LedItemClickListener(ArrangeSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        ArrangeSettingFragment.accessShowEditLedCh(fragment, ArrangeSettingFragment.getLedAdapter(fragment).models.get(position));
    }

    @Override
    public void onItemLongClick(int position) {
        BusManager.getInstance().post(new EffectPlayEvent(3, 0, 0, position));
    }
}
