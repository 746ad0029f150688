/*
 * Shows the scan results in a PopupWindow. Setup and placement go through LanguagePopupMenu's
 * static helpers, so this menu and the language menu are built and positioned the same way; the
 * adapter is kept so callers can reach it through getAdapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.inuker.bluetooth.library.search.SearchResult;
import com.yn.www.adapter.DevicePopuAdapter;

import java.util.List;

/**
 * Drop-down list of the scanned lights on the settings screen, built like LanguagePopupMenu.
 */
public class DevicePopupMenu extends PopupWindow {
    private final Activity activity;
    private final DevicePopuAdapter adapter;

    public DevicePopupMenu(Context context, int width, int height, List<SearchResult> devices) {
        super(width, height);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        adapter = new DevicePopuAdapter(context, devices);
        LanguagePopupMenu.setUp(this, context, adapter);
    }

    public DevicePopuAdapter getAdapter() {
        return adapter;
    }

    /**
     * offsetDp is passed on unchanged, and DeviceMenuDismissListener restores the screen's alpha
     * once the menu closes.
     */
    public void showBelow(View anchor, float offsetDp) {
        LanguagePopupMenu.showBelow(this, activity, anchor, offsetDp);
    }
}
