package unnamed;

import android.widget.PopupWindow;

import com.yn.www.activity.DialogActivity;

/**
 * Undoes LanguagePopupMenu.showBelow's dimming of the settings screen when the menu closes.
 */
public class LanguageMenuDismissListener implements PopupWindow.OnDismissListener {
    private final DialogActivity activity;

    public LanguageMenuDismissListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        LanguagePopupMenu.setWindowAlpha(activity, 1.0f);
    }
}
