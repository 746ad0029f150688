/*
 * Settings screen that shows the connected device name, the current language and the version, and
 * opens popup menus to choose a language or a device. It registers on the event bus in onCreate
 * and unregisters in onDestroy. In between, onBlueEvent hides the loading indicator and shows a
 * toast for each connection change. Click, dismiss and item listeners are separate classes that
 * call back into the private methods through the static access* methods.
 */
package com.yn.www.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yn.www.R;
import com.yn.www.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LanguageClickListener;
import unnamed.DeviceChooseClickListener;
import unnamed.BottomViewClickListener;
import unnamed.AboutUsClickListener;
import unnamed.LanguageMenuDismissListener;
import unnamed.LanguageItemClickListener;
import unnamed.DeviceMenuDismissListener;
import unnamed.DeviceItemClickListener;
import unnamed.ColorConverter;
import unnamed.LoadingHelper;
import unnamed.LanguageHelper;
import unnamed.PreferenceHelper;
import unnamed.ToastUtil;
import unnamed.AppSettings;
import unnamed.DevicePopupMenu;
import unnamed.LanguagePopupMenu;
import unnamed.BusManager;
import unnamed.EventSubscriber;
import unnamed.BlueEvent;

public class DialogActivity extends MVPBaseActivity {

    @BindView(R.id.choseL)
    FrameLayout choseL;

    @BindView(R.id.languageTv)
    public TextView languageTv;

    @BindView(R.id.languageFl)
    FrameLayout languageFl;

    @BindView(R.id.versionTv)
    TextView versionTv;

    @BindView(R.id.aboutUsTv)
    RelativeLayout aboutUsTv;

    @BindView(R.id.deviceTv)
    public TextView deviceTv;

    @BindView(R.id.bottomView)
    RelativeLayout bottomView;

    public static void accessShowLanguageMenu(DialogActivity activity) {
        activity.showLanguageMenu();
    }

    public static void accessSaveLanguage(DialogActivity activity, int language) {
        activity.saveLanguage(language);
    }

    public static void accessSetItemText(DialogActivity activity, TextView view, List list, int position) {
        activity.setItemText(view, list, position);
    }

    public static void accessShowDeviceMenu(DialogActivity activity) {
        activity.showDeviceMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_set);
        ButterKnife.bind(this);
        // The registration must be matched by the unregister call in onDestroy; otherwise the bus
        // keeps delivering events to a destroyed activity.
        BusManager.getDefault().register(this);
        AppSettings settings = AppSettings.getInstance();
        // With no connected device, deviceTv keeps the text from its layout.
        if (settings.connectedDevice != null) {
            deviceTv.setText(settings.connectedDevice.getName());
        }
        // A stored language of 0 shows Chinese, and any other value shows English; the menu list
        // below puts Chinese at index 0 and English at index 1.
        if (PreferenceHelper.getInstance().getInt("language") == 0) {
            languageTv.setText(R.string.chinese_str);
        } else {
            languageTv.setText(R.string.english_str);
        }
        // Unlike the about page, the version is shown here without a V prefix.
        versionTv.setText(ColorConverter.getVersionName(this));

        languageFl.setOnClickListener(new LanguageClickListener(this));
        choseL.setOnClickListener(new DeviceChooseClickListener(this));
        bottomView.setOnClickListener(new BottomViewClickListener(this));
        aboutUsTv.setOnClickListener(new AboutUsClickListener(this));
    }

    private void showLanguageMenu() {
        final List<String> dataList = new ArrayList<>();
        dataList.add(getResources().getString(R.string.chinese_str));
        dataList.add(getResources().getString(R.string.english_str));
        // The menu is as wide as the language row, and its height wraps its content.
        LanguagePopupMenu languageMenu = new LanguagePopupMenu(
                this,
                languageFl.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, dataList);
        languageMenu.setOnDismissListener(new LanguageMenuDismissListener(this));
        languageMenu.getAdapter().setOnRecyclerItemClickListener(
                new LanguageItemClickListener(this, dataList, languageMenu));
        languageMenu.showBelow(languageFl, 2.0f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.getDefault().unregister(this);
    }

    private void showDeviceMenu() {
        AppSettings settings = AppSettings.getInstance();
        // A null or empty device list shows a toast and opens no menu.
        if (settings.deviceList == null || settings.deviceList.size() == 0) {
            ToastUtil.showText(getResources().getString(R.string.notStartedDevices));
            return;
        }
        DevicePopupMenu homeFieldMenu = new DevicePopupMenu(this,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                settings.deviceList);
        homeFieldMenu.setOnDismissListener(new DeviceMenuDismissListener(this));
        homeFieldMenu.getAdapter().setOnRecyclerItemClickListener(
                new DeviceItemClickListener(this, homeFieldMenu, settings));
        homeFieldMenu.showBelow(choseL, 2.0f);
    }

    /**
     * The event is delivered on the main thread, so the loading indicator and the toast are
     * handled on the UI thread.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onBlueEvent(BlueEvent event) {
        Log.d("XXXXXXX", "onDeviceEvent: event==" + event.getState());
        LoadingHelper.hide();
        // State 0 shows the connected message, and every other state shows the disconnected
        // message.
        if (event.getState() == 0) {
            ToastUtil.showRes(R.string.connect_blue_str);
        } else {
            ToastUtil.showRes(R.string.disconnect_blue_str);
        }
    }

    private void setItemText(TextView homeFieldDialogItemTv,
                             List<String> homeFieldBeanList,
                             int position) {
        homeFieldDialogItemTv.setTag(position);
        // An out-of-range position throws from get before any text is set.
        homeFieldDialogItemTv.setText(homeFieldBeanList.get(position).toString());
    }

    private void saveLanguage(int language) {
        Log.d("..", "showSaveLanguage: language==" + language);
        LanguageHelper.changeLanguage(
                this,
                language,
                MainActivity.class);
    }

}
