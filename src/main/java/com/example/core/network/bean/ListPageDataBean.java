/*
 * Holds one page of a paged list result: the total count, page size, current and last page
 * numbers, and items in either of two list fields. It can travel through an Android Parcel. Only
 * the four counters are carried, so the Parcel constructor and writeToParcel must keep the same
 * field order.
 */
package com.example.core.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * @description 列表分页数据类
 */
public class ListPageDataBean<T> implements Parcelable {
    private int total;  // 总数
    private int per_page;   // 每页数量
    private int current_page;   // 当前页码
    private int last_page;  // 最后一页
    private List<T> list;
    private List<T> data;

    /**
     * Reads the fields in the exact order writeToParcel writes them: total, per_page,
     * current_page, last_page. The list and data fields are not read, so they stay null on the
     * receiving side.
     */
    public ListPageDataBean(Parcel in) {
        total = in.readInt();
        per_page = in.readInt();
        current_page = in.readInt();
        last_page = in.readInt();
    }

    /**
     * This creator is raw-typed, so the element type T is not available when an instance is
     * rebuilt from a Parcel.
     */
    public static final Creator<ListPageDataBean> CREATOR = new Creator<ListPageDataBean>() {
        @Override
        public ListPageDataBean createFromParcel(Parcel in) {
            return new ListPageDataBean(in);
        }

        @Override
        public ListPageDataBean[] newArray(int size) {
            return new ListPageDataBean[size];
        }
    };

    public int getCurrent_page() {
        return current_page;
    }

    public List<T> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<T> getList() {
        return list;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The write order must match the Parcel constructor, so a field added here needs the
        // matching read there at the same position.
        dest.writeInt(total);
        dest.writeInt(per_page);
        dest.writeInt(current_page);
        dest.writeInt(last_page);
    }
}
