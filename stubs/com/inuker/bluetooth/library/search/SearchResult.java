// Stand-in for BluetoothKit's SearchResult: one light found by a BLE scan, wrapping Android's BluetoothDevice.
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    public BluetoothDevice device;

    public SearchResult(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * The advertised name; the address when the light advertises none.
     */
    public String getName() {
        String name = device.getName();
        return name == null ? device.getAddress() : name;
    }

    public String getAddress() {
        return device.getAddress();
    }
}
