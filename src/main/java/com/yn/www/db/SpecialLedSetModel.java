/*
 * LitePal table row for one LED set's colour. It holds an id, a set flag, the channel, and HSI
 * values (hue, saturation, intensity) and CCT values (colour temperature, GM, intensity), with
 * is_hsi choosing the mode. Accessors store and return values unchanged.
 */
package com.yn.www.db;

import org.litepal.crud.LitePalSupport;

public class SpecialLedSetModel extends LitePalSupport {
    private long id;
    private boolean is_set;
    /**
     * Public, unlike the other fields, so it can be read or written directly as well as through
     * getCh and setCh.
     */
    public int ch;
    /**
     * Both value groups are kept whichever mode this flag selects.
     */
    private boolean is_hsi;
    private int hue;
    private int sat;
    private int int_hsi;
    private int cct;
    private int gm;
    private int int_cct;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_set(boolean is_set) {
        this.is_set = is_set;
    }

    public void setCh(int ch) {
        this.ch = ch;
    }

    public void setIs_hsi(boolean is_hsi) {
        this.is_hsi = is_hsi;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public void setSat(int sat) {
        this.sat = sat;
    }

    public void setInt_hsi(int int_hsi) {
        this.int_hsi = int_hsi;
    }

    public void setCct(int cct) {
        this.cct = cct;
    }

    public void setGm(int gm) {
        this.gm = gm;
    }

    public void setInt_cct(int int_cct) {
        this.int_cct = int_cct;
    }

    public boolean isIs_set() {
        return is_set;
    }

    public int getCh() {
        return ch;
    }

    public boolean isIs_hsi() {
        return is_hsi;
    }

    public int getHue() {
        return hue;
    }

    public int getSat() {
        return sat;
    }

    public int getInt_hsi() {
        return int_hsi;
    }

    public int getCct() {
        return cct;
    }

    public int getGm() {
        return gm;
    }

    public int getInt_cct() {
        return int_cct;
    }
}
