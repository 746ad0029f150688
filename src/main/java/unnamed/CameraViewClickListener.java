/*
 * Forwards taps on CameraView's capture button to onViewClicked; DebouncingOnClickListener drops
 * taps that follow too closely before doClick runs.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.yn.www.view.CameraView;
import com.yn.www.view.CameraView_ViewBinding;

/**
 * CameraView's capture button, bound by CameraView_ViewBinding.
 */
public class CameraViewClickListener extends DebouncingOnClickListener {
    private final CameraView target;

    public CameraViewClickListener(CameraView_ViewBinding binding, CameraView target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
