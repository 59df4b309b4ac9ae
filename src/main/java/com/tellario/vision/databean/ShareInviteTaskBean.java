/*
 * Holds one share or invite task and copies it through an Android Parcel. The task has an id,
 * title, description, points, type, style, status, task status and audit flag. type, style and
 * need_audit each have a separate text field beside the code. The Parcel constructor and
 * writeToParcel keep the same order of twelve values.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInviteTaskBean implements Parcelable {

    private int id;
    private String title;
    private String desc;
    private String points;
    private int type;
    private int style;
    private int status;
    private int task_status;
    private int need_audit;
    private String type_text;
    private String style_text;
    private String need_audit_text;

    /**
     * Reads the int id, three strings, five ints, then three strings, matching writeToParcel.
     * points is read as a string here, so changing its type means changing both the read and the
     * write.
     */
    public ShareInviteTaskBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        desc = in.readString();
        points = in.readString();
        type = in.readInt();
        style = in.readInt();
        status = in.readInt();
        task_status = in.readInt();
        need_audit = in.readInt();
        type_text = in.readString();
        style_text = in.readString();
        need_audit_text = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR; newArray returns an array whose slots are
     * all null.
     */
    public static final Creator<ShareInviteTaskBean> CREATOR = new Creator<ShareInviteTaskBean>() {
        @Override
        public ShareInviteTaskBean createFromParcel(Parcel in) {
            return new ShareInviteTaskBean(in);
        }

        @Override
        public ShareInviteTaskBean[] newArray(int size) {
            return new ShareInviteTaskBean[size];
        }
    };

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public int getNeed_audit() {
        return need_audit;
    }

    public String getNeed_audit_text() {
        return need_audit_text;
    }

    /**
     * Returns points as stored text, which may be null. It is never parsed into a number, unlike
     * the int points in the mall beans.
     */
    public String getPoints() {
        return points;
    }

    /**
     * status and task_status are two separate ints with no text field, and nothing here links one
     * to the other.
     */
    public int getStatus() {
        return status;
    }

    public int getStyle() {
        return style;
    }

    public String getStyle_text() {
        return style_text;
    }

    public int getTask_status() {
        return task_status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getType_text() {
        return type_text;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNeed_audit(int need_audit) {
        this.need_audit = need_audit;
    }

    public void setNeed_audit_text(String need_audit_text) {
        this.need_audit_text = need_audit_text;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setStyle_text(String style_text) {
        this.style_text = style_text;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the constructor reads. A null string is written as null and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(points);
        dest.writeInt(type);
        dest.writeInt(style);
        dest.writeInt(status);
        dest.writeInt(task_status);
        dest.writeInt(need_audit);
        dest.writeString(type_text);
        dest.writeString(style_text);
        dest.writeString(need_audit_text);
    }
}
