/*
 * Mutable holder of one device's state: a flag, several ints and several strings, each read and
 * written through a plain getter and setter with no checks and no rules linking one field to
 * another. Only getSeWen alters a value on the way out. isOpen, ch, kd55 and kd32 are public, so
 * any caller can also write them directly and skip the setters.
 */
package com.yn.www.entity;

public class DeviceStatusBean {
    /**
     * A field and a method may share a name in Java, so this field and the isOpen() getter
     * coexist; setOpen writes this field.
     */
    public boolean isOpen;
    public int ch;
    public int kd55;

    public int getY1() {
        return Y1;
    }

    public void setY1(int y1) {
        Y1 = y1;
    }

    public int getY2() {
        return Y2;
    }

    public void setY2(int y2) {
        Y2 = y2;
    }

    int Y1;
    int Y2;
    public int kd32;

    public int getSeWenXiaXian() {
        return seWenXiaXian;
    }

    public void setSeWenXiaXian(int seWenXiaXian) {
        this.seWenXiaXian = seWenXiaXian;
    }

    public int getSeWenShangXian() {
        return seWenShangXian;
    }

    public void setSeWenShangXian(int seWenShangXian) {
        this.seWenShangXian = seWenShangXian;
    }

    int seWenXiaXian;
    int seWenShangXian;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getCh() {
        return ch;
    }

    public void setCh(int ch) {
        this.ch = ch;
    }

    public int getKd55() {
        return kd55;
    }

    public void setKd55(int kd55) {
        this.kd55 = kd55;
    }

    public int getKd32() {
        return kd32;
    }

    public void setKd32(int kd32) {
        this.kd32 = kd32;
    }

    public String getTongDao() {
        return tongDao;
    }

    public void setTongDao(String tongDao) {
        this.tongDao = tongDao;
    }

    public String getSeWen() {
        // Returns "000" in place of null, so a fresh bean yields "000" until setSeWen is called,
        // and setSeWen(null) brings that default back; an empty string is returned as is.
        if (seWen == null) {
            return "000";
        }
        return seWen;
    }

    public void setSeWen(String seWen) {
        this.seWen = seWen;
    }

    public String getXiaXiang() {
        return xiaXiang;
    }

    public void setXiaXiang(String xiaXiang) {
        this.xiaXiang = xiaXiang;
    }

    public String getShangXiang() {
        return shangXiang;
    }

    public void setShangXiang(String shangXiang) {
        this.shangXiang = shangXiang;
    }

    public int getLiangDu() {
        return liangDu;
    }

    public void setLiangDu(int liangDu) {
        this.liangDu = liangDu;
    }

    public int getH() {
        return h;
    }

    /**
     * Stores whatever int is passed into h, with no range check; setS and setI below behave the
     * same way.
     */
    public void setH(int hue) {
        this.h = hue;
    }

    public int getS() {
        return s;
    }

    public void setS(int saturation) {
        this.s = saturation;
    }

    public int getI() {
        return i;
    }

    public void setI(int intensity) {
        this.i = intensity;
    }

    /**
     * These have no initializers, so the strings start as null and the ints as 0.
     */
    String tongDao;
    String seWen;
    String xiaXiang;
    String shangXiang;
    int liangDu;
    int h;
    int s;
    int i;


}
