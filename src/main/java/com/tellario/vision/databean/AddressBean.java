/*
 * Carries one shipping address and does nothing beyond storing and handing it on. The Parcel
 * constructor reads the five fields back in the same order that writeToParcel writes them. CREATOR
 * is how Android rebuilds the object on the receiving page.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shipping address of the points mall (shiwen/address/*). Passed between the address pages as a Parcelable.
 */
public class AddressBean implements Parcelable {

    private int id;
    private String name; // 收货人
    private String mobile; // 手机号
    private String region; // 所在地区
    private String detail; // 详细地址

    public AddressBean() {
    }

    /**
     * Reads id, name, mobile, region and detail in exactly the order writeToParcel writes them. A
     * new field must go at the same position in both methods, or every later value lands in the
     * wrong field.
     */
    protected AddressBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mobile = in.readString();
        region = in.readString();
        detail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(region);
        dest.writeString(detail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegion() {
        return region;
    }

    public String getDetail() {
        return detail;
    }
}
