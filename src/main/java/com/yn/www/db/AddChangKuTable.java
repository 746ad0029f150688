/*
 * LitePal table row, persisted through LitePalSupport, describing one light entry. It holds the
 * entry's name, visibility and membership flags, channel and selected level, colour, and two ids.
 * It also holds filter, brightness, saturation and HIS brightness values, with on/off flags for
 * the filter and HIS groups. Accessors store and return values as given, except getSeWenProgress,
 * which replaces a stored 0 with a default.
 */
package com.yn.www.db;

import org.litepal.crud.LitePalSupport;

import unnamed.AppSettings;

public class AddChangKuTable extends LitePalSupport {

    private String typeName; //名字
    private boolean isCheck; //是否开启/是否可见
    private boolean isOpen;  //是否是在常库设备中,默认是false
    /**
     * A new instance takes its channel from AppSettings.defaultChannel at construction. L has no
     * initializer and starts at 0.
     */
    private int ch = AppSettings.defaultChannel, L;    //灯的通道,灯选中第几档
    private int color;       //灯的颜色
    private long changKuId;  //常库ID
    private long objectId;   //对象ID
    private int seWenProgress;   //赛文滤镜
    private int liangDuProgress; //亮度

    private int baoHeDuProgress; //饱和度
    private int HISLiangDuProgress; //亮度
    /**
     * Both flags start false and are stored apart from the progress values, so turning one off
     * leaves seWenProgress or the HIS values unchanged.
     */
    private boolean isCheckSeWen = false; //是否开启赛文滤镜
    private boolean isCheckHIS = false; //是否开启HIS

    public int getCh() {
        return ch;
    }

    public void setCh(int ch) {
        this.ch = ch;
    }

    public int getL() {
        return L;
    }

    public void setL(int level) {
        this.L = level;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public long getChangKuId() {
        return changKuId;
    }

    public void setChangKuId(long changkuId) {
        this.changKuId = changkuId;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public int getSeWenProgress() {
        // A stored 0 counts as unset and yields AppSettings.defaultSeWenProgress, so 0 can never
        // be read back. After setSeWenProgress(0) the getter returns the default; after
        // setSeWenProgress(5) it returns 5.
        if (seWenProgress == 0) {
            return AppSettings.defaultSeWenProgress;
        }
        return seWenProgress;
    }

    public void setSeWenProgress(int seWenProgress) {
        this.seWenProgress = seWenProgress;
    }

    public int getLiangDuProgress() {
        return liangDuProgress;
    }

    public void setLiangDuProgress(int liangDuProgress) {
        this.liangDuProgress = liangDuProgress;
    }

    //饱和度
    public int getBaoHeDuProgress() {
        return baoHeDuProgress;
    }

    //设置饱和度
    public void setBaoHeDuProgress(int baoHeDuProgress) {
        this.baoHeDuProgress = baoHeDuProgress;
    }

    //获取HIS亮度
    public int getHISLiangDuProgress() {
        return HISLiangDuProgress;
    }

    //设置HIS亮度
    public void setHISLiangDuProgress(int HISLiangDuProgress) {
        this.HISLiangDuProgress = HISLiangDuProgress;
    }

    public boolean isCheckSeWen() {
        return isCheckSeWen;
    }

    public void setCheckSeWen(boolean checkSeWen) {
        isCheckSeWen = checkSeWen;
    }

    public boolean isCheckHIS() {
        return isCheckHIS;
    }

    public void setCheckHIS(boolean checkHIS) {
        isCheckHIS = checkHIS;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
