package unnamed;

import android.widget.PopupWindow;

import com.yn.www.activity.DialogActivity;

/**
 * Undoes DevicePopupMenu.showBelow's dimming of the settings screen when the menu closes.
 */
public class DeviceMenuDismissListener implements PopupWindow.OnDismissListener {
    private final DialogActivity activity;

    public DeviceMenuDismissListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        LanguagePopupMenu.setWindowAlpha(activity, 1.0f);
    }
}
