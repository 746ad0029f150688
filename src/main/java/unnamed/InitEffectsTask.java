package unnamed;

import android.app.Activity;

import com.yn.www.fragment.effects.SpecialEffectsFragment;

/**
 * Runs on the effects tab's pool once its views exist and rebuilds the effect list for the
 * current product on the main thread.
 */
public class InitEffectsTask implements Runnable, Comparable<InitEffectsTask> {
    private final SpecialEffectsFragment fragment;

    public InitEffectsTask(SpecialEffectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fragment.isAdded()) {
                        fragment.refreshEffects();
                    }
                }
            });
        }
    }

    @Override
    public int compareTo(InitEffectsTask other) {
        return 0;
    }
}
