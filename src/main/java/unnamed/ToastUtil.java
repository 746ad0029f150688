/*
 * Every variant ends in show(String), which makes a short toast on the application context, so a
 * toast works without an activity; resource ids are resolved to text first.
 */
package unnamed;

import android.widget.Toast;

import com.yn.www.app.AppApplication;

/**
 * Short toasts with the application as context.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(int resId) {
        show(AppApplication.getApplication().getString(resId));
    }

    public static void show(String text) {
        Toast.makeText(AppApplication.getApplication(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showMessage(String text) {
        show(text);
    }
}
