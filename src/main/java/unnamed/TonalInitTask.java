package unnamed;

import com.yn.www.fragment.tonal.TonalFragment;

/**
 * TonalFragment's sender: the tonal code (built and saved by saveTonalCode) is sent once each time
 * it changes.
 */
public class TonalInitTask extends PollingTask {
    private final TonalFragment fragment;

    public TonalInitTask(TonalFragment fragment) {
        super(fragment, TonalFragment.getExecutor());
        this.fragment = fragment;
    }

    @Override
    protected void step() {
        String code = TonalFragment.getTonalCode(fragment);
        if (code != null && !code.equals(TonalFragment.getPendingCode(fragment))) {
            fragment.config.send(AppSettings.encode(code));
            TonalFragment.setPendingCode(fragment, code);
        }
    }
}
