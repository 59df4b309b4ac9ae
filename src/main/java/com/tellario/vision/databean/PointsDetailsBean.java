/*
 * Pairs the user's current points total with a paged list of points records. It parcels the total
 * as an int, followed by the list as a nested Parcelable.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.example.core.network.bean.ListPageDataBean;

public class PointsDetailsBean implements Parcelable {

    /**
     * The total is stored as given. Nothing here derives it from, or checks it against, the
     * records in list.
     */
    private int myPoints;
    private ListPageDataBean<PointsDetailsListBean> list;

    public int getMyPoints() {
        return myPoints;
    }


    public ListPageDataBean<PointsDetailsListBean> getList() {
        return list;
    }

    public void setMyPoints(int myPoints) {
        this.myPoints = myPoints;
    }

    public void setList(ListPageDataBean<PointsDetailsListBean> list) {
        this.list = list;
    }


    public PointsDetailsBean(Parcel in) {
        myPoints = in.readInt();
        // ListPageDataBean's class loader is used to resolve the class name that writeParcelable
        // stored. A list that was null when written comes back as null.
        list = in.readParcelable(ListPageDataBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(myPoints);
        // writeParcelable writes the list's class name before its contents and passes flags on.
        // The list's type must therefore implement Parcelable.
        dest.writeParcelable(list, flags);
    }

    public static final Creator<PointsDetailsBean> CREATOR = new Creator<PointsDetailsBean>() {
        @Override
        public PointsDetailsBean createFromParcel(Parcel in) {
            return new PointsDetailsBean(in);
        }

        @Override
        public PointsDetailsBean[] newArray(int size) {
            return new PointsDetailsBean[size];
        }
    };
}
