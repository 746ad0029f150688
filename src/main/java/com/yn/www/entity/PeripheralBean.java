/*
 * Plain record of one Bluetooth search hit, with public fields and no logic.
 */
package com.yn.www.entity;

import com.inuker.bluetooth.library.search.SearchResult;

public class PeripheralBean {
    public String name;
    public String macAddress;
    public int macRssi;
    public double distance;
    public SearchResult device;
}
