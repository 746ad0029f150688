package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.yn.www.app.AppApplication;

/**
 * Short toasts from any thread, shown on the main thread with the application as context.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(int resId) {
        show(AppApplication.getApplication().getString(resId));
    }

    public static void show(String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppApplication.getApplication(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new ToastTask(text));
        }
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

    private static class ToastTask implements Runnable {
        private final String text;

        ToastTask(String text) {
            this.text = text;
        }

        @Override
        public void run() {
            show(text);
        }
    }
}
