package unnamed;

import com.yn.www.fragment.temperature.Item3Fragment;

/**
 * Item3's sender: the touch pad's code is sent once each time it changes (SendDataTask saves it).
 */
public class InitTask extends PollingTask {
    private final Item3Fragment fragment;

    public InitTask(Item3Fragment fragment) {
        super(fragment, Item3Fragment.getExecutor());
        this.fragment = fragment;
    }

    @Override
    protected void step() {
        String code = Item3Fragment.getTemperatureCode(fragment);
        if (code != null && !code.equals(Item3Fragment.getLastCode(fragment))) {
            fragment.settings.send(AppSettings.encode(code));
            Item3Fragment.setLastCode(fragment, code);
        }
    }
}
