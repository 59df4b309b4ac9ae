/*
 * Holds an order status code and a user mobile string, and passes both through an Android Parcel.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ShopOrderBean implements Parcelable {
    private int status;
    private String user_mobile;

    /**
     * Reads status, then user_mobile, in the order writeToParcel writes them. This is the only
     * constructor, and it takes a Parcel.
     */
    public ShopOrderBean(Parcel in) {
        status = in.readInt();
        user_mobile = in.readString();
    }

    public static final Creator<ShopOrderBean> CREATOR = new Creator<ShopOrderBean>() {
        @Override
        public ShopOrderBean createFromParcel(Parcel in) {
            return new ShopOrderBean(in);
        }

        @Override
        public ShopOrderBean[] newArray(int size) {
            return new ShopOrderBean[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Status goes first as an int, then the mobile string, which may be null and then reads
        // back as null.
        dest.writeInt(status);
        dest.writeString(user_mobile);
    }
}
