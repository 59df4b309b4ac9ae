/*
 * Holds one device entry and moves it through a Parcel. The entry is an id, a device name, a
 * device model and a creation time that is already formatted as text. Writing and reading both use
 * the order id, name, model, time.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ManagementBean implements Parcelable {

    private int id;
    private String device_name;
    private String device_model;
    /**
     * The creation time is kept as display text. No date parsing or conversion happens in this
     * class.
     */
    private String createtime_text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getCreatetime_text() {
        return createtime_text;
    }

    public void setCreatetime_text(String createtime_text) {
        this.createtime_text = createtime_text;
    }

    /**
     * The only declared constructor takes a Parcel, so there is no implicit no-argument
     * constructor. It reads the int id first and then three strings, matching writeToParcel.
     */
    public ManagementBean(Parcel in) {
        id = in.readInt();
        device_name = in.readString();
        device_model = in.readString();
        createtime_text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(device_name);
        dest.writeString(device_model);
        dest.writeString(createtime_text);
    }

    public static final Creator<ManagementBean> CREATOR = new Creator<ManagementBean>() {
        @Override
        public ManagementBean createFromParcel(Parcel in) {
            return new ManagementBean(in);
        }

        @Override
        public ManagementBean[] newArray(int size) {
            return new ManagementBean[size];
        }
    };
}
