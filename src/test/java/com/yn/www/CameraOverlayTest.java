/*
 * Drives MainActivity's camera overlay and the temperature tab's camera colour page under
 * Robolectric. openCameraTab starts the main screen, connects a FakeLight, binds channel 2 and
 * switches the temperature fragment to its second tab, which either asks for the camera or shows
 * the overlay. surfaceCreated then fires the preview surface's callbacks so the app opens its
 * camera, which it returns through DeviceController, and frame pushes one uniform NV21 buffer
 * through the shadow camera's preview callback. The helpers must run in that order: frame needs
 * the Camera that surfaceCreated returns, and surfaceCreated reads the main field that
 * openCameraTab sets.
 */
package com.yn.www;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;

import com.yn.www.activity.MainActivity;
import com.yn.www.fragment.temperature.TemperatureFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AppSettings;
import unnamed.DeviceController;

import static com.yn.www.TemperatureTabTest.awaitFrame;
import static com.yn.www.TemperatureTabTest.awaitSaved;
import static com.yn.www.TemperatureTabTest.tapBar;
import static com.yn.www.TemperatureTabTest.tapTab;
import static com.yn.www.TemperatureTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera overlay over MainActivity (Robolectric's camera plays the camera; frames are decoded
 * as JPEG, hence native graphics), and the temperature tab's camera colour page that uses it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraOverlayTest extends AppTestBase {
    /**
     * Set by openCameraTab; surfaceCreated and both tests read its cameraView, so openCameraTab
     * must run first.
     */
    private MainActivity main;
    /**
     * The light the app writes to once channel 2 is bound; awaitFrame looks for expected frames
     * among those it records.
     */
    private FakeLight light;

    private TemperatureFragment openCameraTab() {
        main = startMain();
        light = new FakeLight("AA:BB:CC:00:00:02", "LED").connect();
        bindChannel(main, 2);
        TemperatureFragment temperature = MainActivity.getTemperatureFragment(main);
        // Tab index 1 is the camera colour page: without CAMERA it records a permission request
        // (code 3), and with CAMERA already granted it shows the overlay, as the two tests check.
        tapTab(temperature, 1);
        return temperature;
    }

    /** The overlay's surface comes up, so the camera opens and its preview starts. */
    private Camera surfaceCreated() {
        SurfaceView surface = main.cameraView.findViewById(R.id.preview_view);
        // The callback list is copied before iterating, so a callback that adds or removes
        // callbacks while handling surfaceCreated cannot disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Null here would mean the app opened no camera for the new surface; the second test
        // asserts it is not null.
        return DeviceController.getInstance().getCamera();
    }

    /** The camera delivers one uniform NV21 preview frame (Y, U, V). */
    private static void frame(Camera camera, int y, int u, int v) {
        // The buffer is sized from the preview size the app set, so it always matches the chosen
        // size: NV21 holds width*height luma bytes plus half as many chroma bytes, e.g. 640x480
        // gives 307200 + 153600 = 460800 bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int pixels = size.width * size.height;
        byte[] nv21 = new byte[pixels * 3 / 2];
        Arrays.fill(nv21, 0, pixels, (byte) y);
        // NV21 interleaves chroma as V then U, so each pair after the luma plane takes v first and
        // u second.
        for (int i = pixels; i < nv21.length; i += 2) {
            nv21[i] = (byte) v;
            nv21[i + 1] = (byte) u;
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        // Runs what the preview callback posted to the main looper, such as the tint and the
        // capture flag, before the caller asserts.
        FakeLight.idle();
    }

    @Test
    public void capturedColourBecomesKelvinAndBrightnessSentSavedAndStepped() throws Exception {
        TemperatureFragment temperature = openCameraTab();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Code 3 is the same code the test later passes back into onRequestPermissionsResult.
        assertEquals(3, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertEquals(View.GONE, main.cameraView.getVisibility());
        // Asked at most once a day.
        tapTab(temperature, 0);
        tapTab(temperature, 1);
        // assertSame proves that reopening the page recorded no second camera request.
        assertSame(request, shadowOf(main).getLastRequestedPermission());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer permission requests itself, so the grant is applied to the
        // shadow application and the result is delivered by hand with the same code 3.
        main.onRequestPermissionsResult(3, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, main.cameraView.getVisibility());

        // Orange (255, 130, 42): about 1900 K, below the product's 2700..6500 K; red is full.
        frame(surfaceCreated(), 170, 60, 220);
        // Capturing after a frame hides the overlay and shows colorView on the second page with
        // the captured values.
        main.cameraView.findViewById(R.id.getImg).performClick();
        FakeLight.idle();
        assertEquals(View.GONE, main.cameraView.getVisibility());
        View item2 = TemperatureFragment.getItem2Fragment(temperature).getView();
        assertEquals(View.VISIBLE, item2.findViewById(R.id.colorView).getVisibility());
        // The captured temperature is raised to the bottom of the range, so 2700K shows, and the
        // full red channel gives 100%.
        assertEquals("2700K", text(item2, R.id.temperatureText));
        assertEquals("100%", text(item2, R.id.percentText));
        // In the sent frame 0a8c is 2700 and 64 is 100, the two values the labels show.
        awaitFrame(light, "ae0b0a0002010a8c6456");

        item2.findViewById(R.id.increase_button).performClick();
        // One press of the increase button adds 100 K, from 2700K to 2800K.
        assertEquals("2800K", text(item2, R.id.temperatureText));
        tapBar((SeekBar) item2.findViewById(R.id.seekBar), 50);
        assertEquals("50%", text(item2, R.id.percentText));
        // The new frame carries 0af0 = 2800 and 32 = 50, the stepped temperature and the tapped
        // brightness.
        awaitFrame(light, "ae0b0a0002010af03256");
        // The same frame must also end up stored for the channel-2 product under the key ch2.
        awaitSaved("ch2", 2, "ae0b0a0002010af03256");

        item2.findViewById(R.id.confirm_button).performClick();
        FakeLight.idle();
        // Confirming closes colorView and brings the overlay back for another capture.
        assertEquals(View.GONE, item2.findViewById(R.id.colorView).getVisibility());
        assertEquals(View.VISIBLE, main.cameraView.getVisibility());
    }

    @Test
    public void overlayRefusesCaptureBeforeAFrameTintsOnFramesAndReleasesTheCameraWhenHidden() throws Exception {
        // Granting before openCameraTab makes the page show the overlay at once, with no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TemperatureFragment temperature = openCameraTab();
        assertEquals(View.VISIBLE, main.cameraView.getVisibility());
        Camera camera = surfaceCreated();
        assertNotNull(camera);
        // The preview was started by the app in response to surfaceCreated.
        assertTrue(shadowOf(camera).isPreviewing());

        main.cameraView.findViewById(R.id.getImg).performClick();
        // Capture before any frame fails with the capture_fail toast and leaves the overlay
        // showing.
        assertEquals(main.getString(R.string.capture_fail), latestToast());
        assertEquals(View.VISIBLE, main.cameraView.getVisibility());
        frame(camera, 170, 60, 220);
        // A frame sets the shared AppSettings.canCapture flag and tints the wheel image with a
        // colour filter.
        assertTrue(AppSettings.canCapture);
        assertNotNull(main.cameraView.wheelImg.getColorFilter());

        // Leaving the camera page hides the overlay, releases the camera and clears
        // DeviceController's reference, so the next show opens a camera again.
        tapTab(temperature, 0);
        assertEquals(View.GONE, main.cameraView.getVisibility());
        assertTrue(shadowOf(camera).isReleased());
        assertNull(DeviceController.getInstance().getCamera());

        // Shown again on a camera that also offers a square and a 16:9 size: the frames are
        // turned upright, so the tall surface gets 1920×1080.
        shadowOf(camera.getParameters()).addSupportedPreviewSize(1024, 1024);
        shadowOf(camera.getParameters()).addSupportedPreviewSize(1920, 1080);
        tapTab(temperature, 1);
        Camera.Size size = DeviceController.getInstance().getCamera().getParameters().getPreviewSize();
        // Width and height are compared as one "WxH" string so a failure shows both numbers
        // together.
        assertEquals(1920 + "x" + 1080, size.width + "x" + size.height);
    }
}
