package com.yn.www.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal row for one saved scene. Its AddChangKuTable rows point to it through changKuId, the
 * scene's own key. A copy that arrives by Parcel has no database id, so it is saved with
 * saveOrUpdate("changKuId = ?", ...) to update its row rather than add a second one.
 */
public class ChangKuTable extends LitePalSupport implements Parcelable {
    private long changKuId;  //场景ID
    private String typeName; //名字
    private boolean isCheck; //是否选中

    public ChangKuTable() {
    }

    protected ChangKuTable(Parcel in) {
        changKuId = in.readLong();
        typeName = in.readString();
        isCheck = in.readByte() != 0;
    }

    public static final Creator<ChangKuTable> CREATOR = new Creator<ChangKuTable>() {
        @Override
        public ChangKuTable createFromParcel(Parcel in) {
            return new ChangKuTable(in);
        }

        @Override
        public ChangKuTable[] newArray(int size) {
            return new ChangKuTable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(changKuId);
        dest.writeString(typeName);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    public long getChangKuId() {
        return changKuId;
    }

    public void setChangKuId(long changKuId) {
        this.changKuId = changKuId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
