/*
 * Holds one page of points-mall goods plus the user's point balance, and carries both through an
 * Android Parcel. The goods page is nested as its own Parcelable, so its byte layout is set by
 * ListPageDataBean, not by this class.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.core.network.bean.ListPageDataBean;

public class PointsMallBean implements Parcelable {
    private ListPageDataBean<PointsMallGoodsBean> goodsList;
    private int myPoints;

    /**
     * Reads in the same order writeToParcel writes: the goods page first, then myPoints. Changing
     * the order on one side only makes myPoints read the wrong bytes.
     */
    public PointsMallBean(Parcel in) {
        // The class loader passed here is what lets the Parcel find the nested page's class while
        // reading it.
        goodsList = in.readParcelable(ListPageDataBean.class.getClassLoader());
        myPoints = in.readInt();
    }

    public static final Creator<PointsMallBean> CREATOR = new Creator<PointsMallBean>() {
        @Override
        public PointsMallBean createFromParcel(Parcel in) {
            return new PointsMallBean(in);
        }

        @Override
        public PointsMallBean[] newArray(int size) {
            return new PointsMallBean[size];
        }
    };

    public ListPageDataBean<PointsMallGoodsBean> getGoodsList() {
        return goodsList;
    }

    public int getMyPoints() {
        return myPoints;
    }

    public void setGoodsList(ListPageDataBean<PointsMallGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setMyPoints(int myPoints) {
        this.myPoints = myPoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(goodsList, flags);
        dest.writeInt(myPoints);
    }
}
