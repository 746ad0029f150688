/*
 * Holds three int components returned by HslConverter.hslToRgb. FieldDepotFragment divides each by
 * 255 to get a percent. Setters do no range check.
 */
package com.yn.www.entity;

public class RGBData {
    int Rd;
    int Gd;
    int Bd;

    public RGBData() {

    }

    public int getRd() {
        return Rd;
    }

    public void setRd(int red) {
        this.Rd = red;
    }

    public int getGd() {
        return Gd;
    }

    public void setGd(int green) {
        this.Gd = green;
    }

    public int getBd() {
        return Bd;
    }

    public void setBd(int blue) {
        this.Bd = blue;
    }

}
