/*
 * Builds a focusable drop-down whose content is a RecyclerView over a ManagerPopuAdapter of
 * language names. When shown, it dims the host activity's window, and a dismiss listener sets it
 * back to full alpha. The static helpers take any PopupWindow, so DevicePopupMenu can reuse the
 * setup and show logic.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.adapter.ManagerPopuAdapter;

import java.util.List;

/**
 * Drop-down list of the languages on the settings screen. DevicePopupMenu shares its helpers.
 */
public class LanguagePopupMenu extends PopupWindow {
    private final Activity activity;
    private final ManagerPopuAdapter<String> adapter;

    public LanguagePopupMenu(Context context, int width, int height, List<String> data) {
        super(width, height);
        // The context must be an Activity, because showBelow dims its window; any other context
        // fails this cast.
        activity = (Activity) context;
        adapter = new ManagerPopuAdapter<>(context, data);
        setUp(this, context, adapter);
    }

    public ManagerPopuAdapter<String> getAdapter() {
        return adapter;
    }

    /**
     * Shows the menu under the anchor, offsetDp lower, and dims the screen behind it; the dismiss
     * listener undoes the dimming.
     */
    public void showBelow(View anchor, float offsetDp) {
        showBelow(this, activity, anchor, offsetDp);
    }

    static void setUp(PopupWindow menu, Context context, RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        menu.setContentView(list);
        menu.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        menu.setFocusable(true);
        // Focusable and outside-touchable together let a tap outside the list dismiss the menu.
        menu.setOutsideTouchable(true);
    }

    static void showBelow(PopupWindow menu, Activity activity, View anchor, float offsetDp) {
        // The offset is given in dp and converted to pixels, so 8dp at density 2.0 becomes 16px
        // below the anchor.
        menu.showAsDropDown(anchor, 0, (int) (offsetDp * anchor.getResources().getDisplayMetrics().density));
        // The dim level is set to 0.7 here, and only a dismiss listener calling setWindowAlpha
        // with 1.0 brings the screen back.
        setWindowAlpha(activity, 0.7f);
    }

    /**
     * Alpha is written back through setAttributes, since changing the returned params alone does
     * not update the window.
     */
    static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
