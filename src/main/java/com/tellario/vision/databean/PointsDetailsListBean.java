/*
 * Holds one points record, parcelled in declaration order: its id, a numeric type, the points
 * amount, a remark and a creation time as a long.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

public class PointsDetailsListBean implements Parcelable{

    private int id;
    private int type;
    /**
     * Kept exactly as set. The bean does not interpret its sign or tie it to type.
     */
    private int points;
    private String remark;
    /**
     * A long, unlike the int fields. The Parcel constructor reads it with readLong as the last
     * value, after the remark string.
     */
    private long createtime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    /**
     * Reads three ints, one string and one long, the same sequence writeToParcel uses. Reading
     * createtime as an int would take only half of the eight bytes written for it.
     */
    public PointsDetailsListBean(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        points = in.readInt();
        remark = in.readString();
        createtime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeInt(points);
        dest.writeString(remark);
        dest.writeLong(createtime);
    }

    public static final Creator<PointsDetailsListBean> CREATOR = new Creator<PointsDetailsListBean>() {
        @Override
        public PointsDetailsListBean createFromParcel(Parcel in) {
            return new PointsDetailsListBean(in);
        }

        @Override
        public PointsDetailsListBean[] newArray(int size) {
            return new PointsDetailsListBean[size];
        }
    };
}
