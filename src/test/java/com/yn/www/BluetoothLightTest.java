/*
 * Exercises the Bluetooth link to a FakeLight through MainActivity, DialogActivity and
 * ConnectService on Robolectric's Bluetooth shadows. Scanning fills AppSettings.deviceList,
 * connecting opens a GATT and enables notifications, written frames reach the light, status
 * notifications update the main screen, and a dropped link starts reconnect attempts. The shared
 * state sits in static fields of AppSettings, which the tests read and set directly. Further tests
 * cover channel binding, the power switch, tab switching, the service binder, and the frame
 * builders of ColorCodeUtil and AppSettings against fixed hex strings.
 */
package com.yn.www;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yn.www.activity.DialogActivity;
import com.yn.www.activity.MainActivity;
import com.yn.www.app.AppApplication;
import com.yn.www.entity.ProductBean;
import com.yn.www.fragment.temperature.TemperatureFragment;
import com.yn.www.service.ConnectService;
import com.zdm.tablayout.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;

import unnamed.AppSettings;
import unnamed.ColorCodeUtil;
import unnamed.ColorConverter;
import unnamed.ConnectBinder;
import unnamed.DevicePopupMenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The light through the main and settings screens: scan, connect, send, status, channels, switch, tabs. */
public class BluetoothLightTest extends AppTestBase {
    private static final String MAC = "00:11:22:33:44:55";
    /** On, channel 2, ready, effect mode, 4500 K, 80 %, cold 40 %, warm 50 %, hue 200, sat 100, int 70. */
    private static final String STATUS = "ae0c11" + "01020102" + "1194" + "502832" + "00c8" + "6446" + "56";

    @Test
    public void scanListsEachLightOnceAndScansAgainBackInForeground() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit().putBoolean("launched", true).commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // One light advertises twice and another once; the list holds each device once, in the
        // order first seen.
        FakeLight light = new FakeLight(MAC, "Light").advertise().advertise();
        new FakeLight("00:11:22:33:44:66", "Other").advertise();
        assertEquals(2, AppSettings.deviceList.size());
        assertEquals("Light", AppSettings.deviceList.get(0).getName());
        assertEquals("Other", AppSettings.deviceList.get(1).getName());

        // After a connect and a user disconnect, no scan callback is registered.
        AppSettings.getInstance().connect(AppSettings.deviceList.get(0));
        light.acceptConnection();
        AppSettings.getInstance().disconnect();
        assertTrue(scanCallbacks().isEmpty());
        // Stopping and then resuming the activity registers exactly one scan callback again.
        main.pause().stop();
        main.start().resume();
        FakeLight.idle();
        assertEquals(1, scanCallbacks().size());
        main.pause().stop().destroy();
    }

    @Test
    public void settingsPickConnectsReportsAndReconnectsAfterLoss() {
        MainActivity main = startMain();
        FakeLight light = new FakeLight(MAC, "Light").advertise();
        DialogActivity settings = start(DialogActivity.class);
        // choseL opens a DevicePopupMenu; clicking item 0 connects to the first device in the
        // list.
        settings.findViewById(R.id.choseL).performClick();
        DevicePopupMenu menu = (DevicePopupMenu) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getAdapter().itemClickListener.onItemClick(null, 0);
        light.acceptConnection();
        assertTrue(AppSettings.connected);
        assertSame(AppSettings.deviceList.get(0), AppSettings.connectedDevice);
        assertEquals(MAC, AppSettings.connectedDeviceAddress);
        // Connecting writes the enable-notification value to the CCC descriptor of the notify
        // characteristic.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, light.gatt.getService(AppSettings.SERVICE_UUID)
                .getCharacteristic(AppSettings.NOTIFY_UUID).getDescriptor(AppSettings.CCC_UUID).getValue());
        assertTrue(ShadowToast.showedToast(main.getString(R.string.connect_sucess)));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.connect_blue_str)));
        assertEquals(R.drawable.ble_connect, linkIcon(main));

        // After the drop the icon and toast change, and a second GATT on the same device shows the
        // reconnect attempt.
        drop(light);
        assertFalse(AppSettings.connected);
        assertEquals(R.drawable.ble_disconnect, linkIcon(main));
        assertEquals(main.getString(R.string.disconnect_blue_str), latestToast());
        // ConnectEvent 11: MainActivity reconnects to the same light.
        assertEquals(2, shadowOf(light.device).getBluetoothGatts().size());
        light.acceptConnection();
        assertTrue(AppSettings.connected);
    }

    @Test
    public void reconnectGivesUpAfterThreeFailuresUntilAConnectSucceeds() {
        startMain();
        FakeLight light = new FakeLight(MAC, "Light").connect();
        // A connect then four drops add only three GATTs: the fourth drop makes no further
        // attempt.
        for (int i = 0; i < 4; i++) {
            drop(light);
        }
        assertEquals(1 + 3, shadowOf(light.device).getBluetoothGatts().size());
        // A manual connect adds one GATT; once it succeeds a later drop reconnects again, giving 4
        // + 2.
        AppSettings.getInstance().connect(AppSettings.deviceList.get(0));
        light.acceptConnection();
        drop(light);
        assertEquals(4 + 2, shadowOf(light.device).getBluetoothGatts().size());
    }

    @Test
    public void sendWritesOnlyWhileConnected() {
        startMain();
        FakeLight light = new FakeLight(MAC, "Light").connect();
        // The frame built by formatCommand and sent with sendCommand reaches the light as exactly
        // these bytes.
        AppSettings.getInstance().sendCommand(AppSettings.formatCommand("AE 05 08" + AppSettings.getDeviceId() + "ff8040 64 56"));
        assertEquals("ae050901ff80406456", light.last());
        // hexToBytes turns each pair of hex digits into one byte; encode gives the same bytes for
        // this input.
        assertArrayEquals(new byte[]{(byte) 0xae, 0x0a, (byte) 0xff}, AppSettings.hexToBytes("ae0aff"));
        assertArrayEquals(AppSettings.hexToBytes("ae0aff"), AppSettings.encode("ae0aff"));

        // Once the link is down, send writes nothing to the reconnect GATT (index 1) and the frame
        // list keeps only the first frame.
        drop(light);
        AppSettings.getInstance().send(AppSettings.encode("ae0a06010156"));
        assertNull(shadowOf(shadowOf(light.device).getBluetoothGatts().get(1)).getLatestWrittenBytes());
        assertEquals(1, light.frames.size());
    }

    @Test
    public void statusFrameShowsOnMainScreenAndOthersAreIgnored() {
        MainActivity main = startMain();
        FakeLight light = new FakeLight(MAC, "Light").connect();
        light.notifyStatus(STATUS);
        assertTrue(AppSettings.switchOn);
        assertTrue(main.imgSwitch.isSelected());
        assertEquals("CH2", main.chTv.getText().toString());
        assertEquals(2, AppSettings.currentChannel);
        assertTrue(AppSettings.ready);
        assertEquals(2, AppSettings.mode);
        View item1 = item1(main);
        assertEquals("4500K", text(item1, R.id.seWenText));
        assertEquals("3200K", text(item1, R.id.downLimitText));
        assertEquals("5600K", text(item1, R.id.upLimitText));
        assertEquals(80, ((SeekBar) item1.findViewById(R.id.liangDuSeekBar)).getProgress());

        // The off frame replaces the four state bytes after the header and keeps the rest of
        // STATUS from index 14.
        String off = "ae0c11" + "00030000" + STATUS.substring(14);
        // A frame one byte short and one with a different header are both ignored: channel and
        // ready stay as before.
        light.notifyStatus(off.substring(0, off.length() - 4) + "56");
        light.notifyStatus(off.replace("ae0c", "ae0d"));
        assertEquals("CH2", main.chTv.getText().toString());
        assertTrue(AppSettings.ready);
        // The full off frame turns the switch off and sets channel 3, ready false and mode 0.
        light.notifyStatus(off);
        assertFalse(main.imgSwitch.isSelected());
        assertEquals("CH3", main.chTv.getText().toString());
        assertFalse(AppSettings.ready);
        assertEquals(0, AppSettings.mode);
    }

    @Test
    public void channelButtonsBindTheirProduct() {
        MainActivity main = startMain();
        new FakeLight(MAC, "Light").connect();
        // The bottom bar opens the channel layout; binding a channel closes it.
        main.findViewById(R.id.fl_bottom_include).performClick();
        assertEquals(View.VISIBLE, main.chLy.getVisibility());
        bindChannel(main, 3);
        assertEquals(View.GONE, main.chLy.getVisibility());
        assertEquals(245, AppApplication.getDeviceState());
        assertEquals(3, AppSettings.currentChannel);
        assertEquals("CH3", main.chTv.getText().toString());
        assertEquals(MainActivity.getGreenColor(main), main.cb3.getCurrentTextColor());
        assertEquals(Color.GRAY, main.cb1.getCurrentTextColor());
        // Only the product with key "ch3" is marked chosen.
        for (ProductBean product : ColorConverter.loadProducts()) {
            assertEquals(product.getKey().equals("ch3"), product.isChose());
        }
        // Tab count follows the channel: five for 3, three for 1, four for 2, five for 4.
        assertEquals(5, main.tabLayout.getChildCount());
        // All four minimum and maximum pairs are set to 3000 to 6000 for channel 3.
        int[] range = {AppSettings.minCct, AppSettings.minColorTemp, AppSettings.minColorTemperature, AppSettings.minSeWen,
                AppSettings.maxCct, AppSettings.maxColorTemp, AppSettings.maxColorTemperature, AppSettings.maxSeWen};
        assertArrayEquals(new int[]{3000, 3000, 3000, 3000, 6000, 6000, 6000, 6000}, range);
        assertEquals("3000K", text(item1(main), R.id.downLimitText));
        // The temperature page stores the product's code: new protocol for 245, old for product 0.
        assertTrue(ColorConverter.loadProducts().get(2).getTemperatureCode1().startsWith("ae0b0a000301"));
        bindChannel(main, 1);
        assertEquals(3, main.tabLayout.getChildCount());
        assertEquals("5600K", text(item1(main), R.id.upLimitText));
        assertTrue(ColorConverter.loadProducts().get(0).getTemperatureCode1().startsWith("ae020701"));
        bindChannel(main, 2);
        assertEquals(4, main.tabLayout.getChildCount());
        assertEquals("6500K", text(item1(main), R.id.upLimitText));
        bindChannel(main, 4);
        assertEquals(5, main.tabLayout.getChildCount());

        // The colour-temperature mode is selected at first; a click on seDiaoLy switches to colour
        // mode and sets colorFlag.
        assertTrue(main.sewenTv.isSelected());
        main.seDiaoLy.performClick();
        assertTrue(AppSettings.colorFlag);
        assertTrue(main.sediaoImg.isSelected());
        assertFalse(main.sewenTv.isSelected());
    }

    @Test
    public void powerSwitchSendsOnOffForTheCurrentChannel() {
        MainActivity main = startMain();
        FakeLight light = new FakeLight(MAC, "Light").connect();
        bindChannel(main, 2);
        // Each click toggles the switch and sends one frame for channel 2; the on and off frames
        // differ only in the byte before the closing 56.
        main.imgSwitch.performClick();
        assertTrue(AppSettings.switchOn);
        assertTrue(main.imgSwitch.isSelected());
        assertEquals("ae0a06020156", light.last());
        main.imgSwitch.performClick();
        assertFalse(main.imgSwitch.isSelected());
        assertEquals("ae0a06020056", light.last());
    }

    @Test
    public void tabsHandTheBoundProductToThePageShown() throws Exception {
        MainActivity main = startMain();
        FakeLight light = new FakeLight(MAC, "Light").connect();
        bindChannel(main, 3);
        main.seDiaoLy.performClick();
        // Tab 1 shows the tonal page, which stores its code on the product at index 2, channel 3's
        // product.
        main.tabLayout.getChildAt(1).performClick();
        FakeLight.idle();
        assertEquals(1, MainActivity.getCurrentTab(main));
        assertFalse(MainActivity.getTonalFragment(main).isHidden());
        assertEquals("ae0609030000000156", main.products.get(2).getTonalCode());

        light.frames.clear();
        // Frames are cleared first so that the awaited frame comes from showing tab 0 again.
        main.tabLayout.getChildAt(0).performClick();
        // The presets page shown again: its send loop puts its code back on the light.
        TemperatureTabTest.awaitFrame(light, main.products.get(2).getTemperatureCode1());
        TemperatureFragment temperature = MainActivity.getTemperatureFragment(main);
        ((TabLayout) temperature.getView().findViewById(R.id.tableLayout)).getChildAt(1).performClick();
        FakeLight.idle();
        assertEquals(1, TemperatureFragment.getCurrentPosition(temperature));
        assertEquals("ae0b0a00030111940056", light.last());
    }

    @Test
    public void connectServiceBindsToItself() {
        ServiceController<ConnectService> service = Robolectric.buildService(ConnectService.class).create();
        // onBind returns a binder whose getService gives back the same service instance.
        ConnectBinder binder = (ConnectBinder) service.get().onBind(new Intent());
        assertSame(service.get(), binder.getService());
        service.destroy();
    }

    @Test
    public void framesFollowTheProtocolTable() {
        // currentChannel is set first because the builders read it.
        AppSettings.currentChannel = 1;
        assertEquals("ae0b0a00010111945056", ColorCodeUtil.buildColorTemperatureCode(false, 4500, 80, "01"));
        assertEquals("ae020701283256", ColorCodeUtil.buildCode(true, 40, 50));
        assertEquals("ae0b0b01010100c8505a56", ColorCodeUtil.hslCode(200, 90, 80));
        assertEquals("ae030801640a0056", ColorCodeUtil.buildRgbCode(100, 10, 0, "01"));
        assertEquals("ae030801643200" + "56", ColorCodeUtil.rgbCode(255, 128, 0));
        assertEquals("ae0808010a321456", ColorCodeUtil.buildEffectCode("0a", "32", "14"));
        assertEquals("ae0907010a0156", ColorCodeUtil.buildSwitchCode("0a", true));
        assertEquals("ae0a06040056", AppSettings.buildSwitchCode(false, 4));
    }

    /** The link to the light's latest connection goes down (FakeLight.dropLink trips over a reconnect made inside it). */
    private static void drop(FakeLight light) {
        List<BluetoothGatt> gatts = shadowOf(light.device).getBluetoothGatts();
        // The newest GATT in the shadow's list is the current connection; its callback is called
        // directly with a disconnected state, then idle runs any posted reconnect work.
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        FakeLight.idle();
    }

    private static Set<android.bluetooth.le.ScanCallback> scanCallbacks() {
        // Returns the callbacks currently registered with the shadowed LE scanner.
        BluetoothManager manager = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class);
        return shadowOf(manager.getAdapter().getBluetoothLeScanner()).getScanCallbacks();
    }

    private static int linkIcon(MainActivity main) {
        // Returns the resource id the link icon's drawable was created from.
        return shadowOf(((ImageView) main.findViewById(R.id.img_wifi)).getDrawable()).getCreatedFromResId();
    }

    private static View item1(MainActivity main) {
        // The view of the temperature page's first child fragment, which holds the CCT text,
        // limits and brightness bar.
        return MainActivity.getTemperatureFragment(main).getChildFragmentManager().getFragments().get(0).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
