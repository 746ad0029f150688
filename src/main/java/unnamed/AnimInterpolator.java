package unnamed;

import android.view.animation.Interpolator;

import com.yn.www.fragment.temperature.Item1Fragment;

/**
 * Spring curve for the preset icon's zoom: overshoots, then settles at 1. The fragment's scale is
 * the spring's period.
 */
public class AnimInterpolator implements Interpolator {
    private final Item1Fragment fragment;

    public AnimInterpolator(Item1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public float getInterpolation(float input) {
        float period = fragment.scale;
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - period / 4) * (2 * Math.PI) / period) + 1);
    }
}
