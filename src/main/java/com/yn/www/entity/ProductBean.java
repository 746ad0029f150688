/*
 * Product record that LitePal can save as a table row, through LitePalSupport, and that Android
 * can pass between components as a Parcelable. A Parcel carries values by position, not by name.
 * The Parcel constructor and writeToParcel must therefore handle the same fields in the same
 * order: ten strings, four ints, then isChose as one byte. A field added to the class must be
 * added to both methods at the same position, or every value after it is read into the wrong
 * field.
 */
package com.yn.www.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.litepal.crud.LitePalSupport;

public class ProductBean extends LitePalSupport implements Parcelable {
    private String key;
    private String ch;
    private String chValue;

    public String getSeWen() {
        // TextUtils.isEmpty treats null and "" alike, so either one reads back as "0".
        // DeviceStatusBean returns "000" instead, and only for null.
        if (TextUtils.isEmpty(seWen)) {
            return "0";
        }
        return seWen;
    }

    public void setSeWen(String seWen) {
        this.seWen = seWen;
    }

    private String name;
    private String temperatureCode1;
    private String temperatureCode2;
    private String temperatureCode3;
    private String tonalCode;
    private String specialEffectsDepotCode;
    private String seWen;
    /**
     * With the no-argument constructor, L, Y1, Y2 and productNum stay 0 and every string stays
     * null until set.
     */
    private int L;
    private int Y1;
    private int Y2;
    private int productNum;

    /**
     * Leaves every field at its Java default.
     */
    public ProductBean() {

    }

    /**
     * Sets only name and productNum; the other strings stay null, the ints 0 and isChose false.
     */
    public ProductBean(String name, int productNum) {
        this.name = name;
        this.productNum = productNum;
    }

    /**
     * Must read in exactly the order writeToParcel writes. The final byte becomes true for any
     * non-zero value.
     */
    protected ProductBean(Parcel in) {
        key = in.readString();
        ch = in.readString();
        chValue = in.readString();
        name = in.readString();
        temperatureCode1 = in.readString();
        temperatureCode2 = in.readString();
        temperatureCode3 = in.readString();
        tonalCode = in.readString();
        specialEffectsDepotCode = in.readString();
        seWen = in.readString();
        L = in.readInt();
        Y1 = in.readInt();
        Y2 = in.readInt();
        productNum = in.readInt();
        isChose = in.readByte() != 0;
    }

    /**
     * The Parcelable contract requires this static CREATOR field, which Android uses to rebuild
     * single instances and arrays from a Parcel.
     */
    public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel in) {
            return new ProductBean(in);
        }

        @Override
        public ProductBean[] newArray(int size) {
            return new ProductBean[size];
        }
    };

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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTemperatureCode1() {
        return temperatureCode1;
    }

    public int getL() {
        return L;
    }

    public void setL(int l) {
        L = l;
    }

    public void setTemperatureCode1(String temperatureCode1) {
        this.temperatureCode1 = temperatureCode1;
    }

    public String getTemperatureCode2() {
        return temperatureCode2;
    }

    public void setTemperatureCode2(String temperatureCode2) {
        this.temperatureCode2 = temperatureCode2;
    }

    public String getTemperatureCode3() {
        return temperatureCode3;
    }

    public void setTemperatureCode3(String temperatureCode3) {
        this.temperatureCode3 = temperatureCode3;
    }

    public String getTonalCode() {
        return tonalCode;
    }

    public void setTonalCode(String tonalCode) {
        this.tonalCode = tonalCode;
    }

    public String getSpecialEffectsDepotCode() {
        return specialEffectsDepotCode;
    }

    public void setSpecialEffectsDepotCode(String specialEffectsDepotCode) {
        this.specialEffectsDepotCode = specialEffectsDepotCode;
    }

    public String getChValue() {
        return chValue;
    }

    public void setChValue(String chValue) {
        this.chValue = chValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(ch);
        dest.writeString(chValue);
        dest.writeString(name);
        dest.writeString(temperatureCode1);
        dest.writeString(temperatureCode2);
        dest.writeString(temperatureCode3);
        dest.writeString(tonalCode);
        dest.writeString(specialEffectsDepotCode);
        dest.writeString(seWen);
        dest.writeInt(L);
        dest.writeInt(Y1);
        dest.writeInt(Y2);
        dest.writeInt(productNum);
        // The boolean travels as one byte, 1 or 0, and the Parcel constructor turns it back with
        // != 0.
        dest.writeByte((byte) (isChose ? 1 : 0));
    }

    /**
     * Although declared after the methods, this is the last value written to and read from the
     * parcel.
     */
    private boolean isChose;

    public boolean isChose() {
        return isChose;
    }

    public void setChose(boolean chose) {
        isChose = chose;
    }
}
