package unnamed;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.inuker.bluetooth.library.search.SearchResult;
import com.yn.www.app.AppApplication;
import com.yn.www.entity.DeviceStatusBean;

import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Bluetooth LE controller (scan, connect, write frames, status notifications) and the state
 * the screens share.
 */
public class AppSettings {
    /**
     * The light's service, the characteristic frames are written to, the one the light notifies
     * its status frame on, and that one's client configuration descriptor.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    public static final UUID CCC_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * connectionState: no light connected or being connected, connecting, connected.
     */
    public static final int STATE_IDLE = 1000;
    public static final int STATE_CONNECTING = 1001;
    public static final int STATE_CONNECTED = 1002;
    /**
     * Status frame: ae 0c 11, on, channel, ready, mode, Kelvin (2 bytes), brightness, cold %,
     * warm %, hue (2 bytes), saturation, intensity, 56.
     */
    static final int STATUS_LENGTH = 17;

    public static boolean bluetoothPermissionGranted;
    /**
     * A scan is wanted but not running (no permission, Bluetooth off, or the light was lost).
     */
    public static boolean scanPending = true;
    public static int connectionState = STATE_IDLE;
    public static boolean locationGranted;
    public static boolean locationReady;
    public static boolean switchOn;
    public static int currentChannel = 1;
    public static boolean connected;
    public static boolean ready;
    public static int mode;
    public static boolean enabled = true;
    public static boolean colorFlag;
    public static boolean canCapture = true;
    public static String connectedDeviceAddress = "";
    public static SearchResult connectedDevice;
    public static List<SearchResult> deviceList = new CopyOnWriteArrayList<>();
    /**
     * The bound product's Kelvin range; the other names are the same range, kept by setLimits.
     */
    public static int minCct;
    public static int maxCct;
    public static int minColorTemp;
    public static int maxColorTemp;
    public static int minColorTemperature;
    public static int maxColorTemperature;
    public static int minSeWen;
    public static int maxSeWen;
    public static int defaultSeWen = 4500;
    public static int defaultSeWenProgress = 4500;
    public static int defaultChannel = 1;

    private static AppSettings instance;

    static {
        int[] limits = ColorConverter.getLimits(0);
        setLimits(limits[0], limits[1]);
    }

    public LaunchState launchState;
    private Context context;
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private SearchResult lastDevice;
    private boolean scanning;
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            addResult(result);
        }
    };
    private final BluetoothGattCallback gattCallback = new GattCallback();

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public static void setLimits(int lower, int upper) {
        minCct = minColorTemp = minColorTemperature = minSeWen = lower;
        maxCct = maxColorTemp = maxColorTemperature = maxSeWen = upper;
    }

    /**
     * Set-up; again with the same application it does nothing.
     */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (app == this.context) {
            return;
        }
        this.context = app;
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        launchState = new LaunchState(app);
        // Only a new application (a test's) gets here twice: the old one's link and list go.
        gatt = null;
        writeCharacteristic = null;
        lastDevice = null;
        scanning = false;
        connected = false;
        connectedDevice = null;
        connectedDeviceAddress = "";
        connectionState = STATE_IDLE;
        deviceList.clear();
    }

    public void init() {
        init(context != null ? context : AppApplication.getApplication());
    }

    /**
     * Scans for lights when location, the permission the app asks for (it targets SDK 30, so
     * BLUETOOTH_SCAN is not needed), is held, Bluetooth is on and no light is connected; otherwise
     * leaves the scan pending.
     */
    public synchronized void startScan() {
        scanPending = true;
        bluetoothPermissionGranted = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (bluetoothPermissionGranted && scanner != null && connectionState == STATE_IDLE) {
            if (!scanning) {
                scanner.startScan(scanCallback);
                scanning = true;
            }
            scanPending = false;
        }
    }

    public synchronized void connect(SearchResult result) {
        stopScan();
        closeGatt();
        connected = false;
        connectedDevice = null;
        connectedDeviceAddress = "";
        lastDevice = result;
        connectionState = STATE_CONNECTING;
        gatt = result.device.connectGatt(context, false, gattCallback);
    }

    /**
     * Connects to the last light again, counting the attempt (ConnectionManager).
     */
    public synchronized void reconnect() {
        if (lastDevice != null && connectionState == STATE_IDLE) {
            ConnectionManager.retries++;
            connect(lastDevice);
        }
    }

    public synchronized void disconnect() {
        stopScan();
        if (closeGatt()) {
            linkDown(false);
        }
    }

    /**
     * Writes to the light; does nothing while no light is connected.
     */
    public void send(byte[] data) {
        BluetoothGatt g = gatt;
        BluetoothGattCharacteristic characteristic = writeCharacteristic;
        if (!connected || g == null || characteristic == null) {
            return;
        }
        characteristic.setValue(data);
        g.writeCharacteristic(characteristic);
    }

    public void sendCommand(String hex) {
        send(hexToBytes(hex));
    }

    /**
     * "ae0b" gives {0xae, 0x0b}.
     */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static byte[] encode(String hex) {
        return hexToBytes(hex);
    }

    /**
     * Switches one channel on or off: ae 0a 06 ch on 56.
     */
    public static String buildSwitchCode(boolean on, int ch) {
        return ColorCodeUtil.frame("0a", ColorConverter.toHex(ch) + (on ? "01" : "00"));
    }

    /**
     * The address byte of frames without a channel field of their own: the current channel.
     */
    public static String getDeviceId() {
        return ColorConverter.toHex(currentChannel);
    }

    /**
     * Lower-case, no blanks, and the length byte (the third) set to the frame's real length.
     */
    public static String formatCommand(String command) {
        String hex = command.replaceAll("\\s", "").toLowerCase(Locale.ROOT);
        return hex.substring(0, 4) + ColorConverter.toHex(hex.length() / 2) + hex.substring(6);
    }

    private void addResult(ScanResult result) {
        String address = result.getDevice().getAddress();
        for (SearchResult known : deviceList) {
            if (known.getAddress().equals(address)) {
                return;
            }
        }
        deviceList.add(new SearchResult(result.getDevice()));
    }

    private void stopScan() {
        if (scanning && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        scanning = false;
    }

    /**
     * Closes the current link, if any; its callbacks are ignored from here on.
     */
    private boolean closeGatt() {
        BluetoothGatt g = gatt;
        gatt = null;
        writeCharacteristic = null;
        if (g == null) {
            return false;
        }
        g.disconnect();
        g.close();
        return true;
    }

    /**
     * The light is gone: reports it, and after an unexpected loss asks for a reconnect while
     * retries are left.
     */
    private void linkDown(boolean unexpected) {
        connected = false;
        ready = false;
        connectedDevice = null;
        connectedDeviceAddress = "";
        connectionState = STATE_IDLE;
        scanPending = true;
        BusManager.getInstance().post(new ConnectEvent(100));
        BusManager.getInstance().post(new BlueEvent(1));
        if (unexpected && ConnectionManager.retries < ConnectionManager.MAX_RETRIES) {
            BusManager.getInstance().post(new ConnectEvent(11));
        }
    }

    private synchronized void onConnectionChange(BluetoothGatt g, int status, int newState) {
        if (g != gatt) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            g.discoverServices();
        } else {
            closeGatt();
            linkDown(true);
        }
    }

    /**
     * Finds the light's characteristics and turns its notifications on; a device without them is
     * dropped.
     */
    private synchronized void onServices(BluetoothGatt g) {
        if (g != gatt) {
            return;
        }
        BluetoothGattService service = g.getService(SERVICE_UUID);
        BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY_UUID);
        BluetoothGattCharacteristic write = service == null ? null : service.getCharacteristic(WRITE_UUID);
        if (notify == null || write == null) {
            closeGatt();
            linkDown(false);
            return;
        }
        g.setCharacteristicNotification(notify, true);
        BluetoothGattDescriptor ccc = notify.getDescriptor(CCC_UUID);
        if (ccc != null) {
            ccc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            g.writeDescriptor(ccc);
        }
        writeCharacteristic = write;
        connected = true;
        connectedDevice = lastDevice;
        connectedDeviceAddress = lastDevice.getAddress();
        connectionState = STATE_CONNECTED;
        BusManager.getInstance().post(new ConnectEvent(1));
        BusManager.getInstance().post(new BlueEvent(0));
    }

    /**
     * Parses a status frame (layout at STATUS_LENGTH), sets ready and mode, and posts it as
     * DeviceEvent 1; other frames are ignored.
     */
    void onStatus(byte[] v) {
        if (v.length != STATUS_LENGTH || (v[0] & 0xff) != 0xae || v[1] != 0x0c
                || v[2] != STATUS_LENGTH || v[16] != 0x56) {
            return;
        }
        DeviceStatusBean bean = new DeviceStatusBean();
        bean.setOpen(v[3] != 0);
        bean.setCh(v[4] & 0xff);
        bean.setTongDao(ColorConverter.CHANNEL_LABEL + bean.getCh());
        ready = v[5] != 0;
        mode = v[6] & 0xff;
        bean.setSeWen(String.valueOf((v[7] & 0xff) << 8 | v[8] & 0xff));
        bean.setLiangDu(v[9] & 0xff);
        bean.setY1(v[10] & 0xff);
        bean.setKd55(bean.getY1());
        bean.setY2(v[11] & 0xff);
        bean.setKd32(bean.getY2());
        bean.setH((v[12] & 0xff) << 8 | v[13] & 0xff);
        bean.setS(v[14] & 0xff);
        bean.setI(v[15] & 0xff);
        bean.setSeWenXiaXian(minCct);
        bean.setSeWenShangXian(maxCct);
        bean.setXiaXiang(minCct + "K");
        bean.setShangXiang(maxCct + "K");
        BusManager.getInstance().post(new DeviceEvent(1, bean));
    }

    private class GattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            onConnectionChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            onServices(g);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // From Android 13 the three-argument form below carries the value.
            if (Build.VERSION.SDK_INT < 33) {
                onStatus(characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            onStatus(value);
        }
    }

    /**
     * Whether this is the app's first launch (decided at the first question, kept for the
     * process); then MainActivity skips the permission explanation dialog and StartupTask asks
     * directly.
     */
    public static class LaunchState {
        private final Context context;
        private Boolean firstLaunch;

        LaunchState(Context context) {
            this.context = context;
        }

        public synchronized boolean isFirstLaunch() {
            if (firstLaunch == null) {
                SharedPreferences prefs = context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                firstLaunch = !prefs.getBoolean("launched", false);
                prefs.edit().putBoolean("launched", true).apply();
            }
            return firstLaunch;
        }
    }
}
