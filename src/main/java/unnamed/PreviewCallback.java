package unnamed;

import android.view.SurfaceHolder;

import com.yn.www.fragment.tonal.TonalFragment1;
import com.yn.www.view.CameraView;

/**
 * Opens the camera on a preview surface once it exists, for CameraView or TonalFragment1. Owners
 * add one per resume, so only the first callback for a new surface opens it.
 */
public class PreviewCallback implements SurfaceHolder.Callback {
    private CameraView cameraView;
    private TonalFragment1 fragment;

    public PreviewCallback(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    public PreviewCallback(TonalFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (cameraView != null) {
            if (!CameraView.isPreviewing(cameraView)) {
                CameraView.setPreviewing(cameraView, true);
                CameraView.openCameraFor(cameraView, holder);
            }
        } else if (!TonalFragment1.isPreviewing(fragment)) {
            TonalFragment1.setPreviewing(fragment, true);
            TonalFragment1.startPreview(fragment, holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (cameraView != null) {
            CameraView.setPreviewing(cameraView, false);
        } else {
            TonalFragment1.setPreviewing(fragment, false);
        }
    }
}
