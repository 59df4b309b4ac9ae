/*
 * Holds a classmate's identity and passes it between Android components as a Parcelable;
 * ClassmateWorksBean nests it. The fields are a long record id, user and child ids, a nickname and
 * an avatar. Its only constructor reads from a Parcel, so that read order and the write order in
 * writeToParcel together define the layout.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ClassmateUserBean implements Parcelable {
    /**
     * This is the only long field. It is written with writeLong and read with readLong, so
     * changing its type means changing both calls.
     */
    private long id;
    private int user_id;
    private int child_id;
    private String nickname;
    private String avatar;

    /**
     * Reads the long id, the two ints, then the two strings, in the exact order writeToParcel
     * uses.
     */
    public ClassmateUserBean(Parcel in) {
        this.id = in.readLong();
        this.user_id = in.readInt();
        this.child_id = in.readInt();
        this.nickname = in.readString();
        this.avatar = in.readString();
    }

    public String getAvatar() {
        return avatar;
    }

    public int getChild_id() {
        return child_id;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChild_id(int child_id) {
        this.child_id = child_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Parcelable contract object. ClassmateWorksBean's readParcelable finds it through the class
     * loader to rebuild the nested user.
     */
    public static final Creator<ClassmateUserBean> CREATOR = new Creator<ClassmateUserBean>() {
        @Override
        public ClassmateUserBean createFromParcel(Parcel in) {
            return new ClassmateUserBean(in);
        }

        @Override
        public ClassmateUserBean[] newArray(int size) {
            return new ClassmateUserBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeLong(this.id);
        parcel.writeInt(this.user_id);
        parcel.writeInt(this.child_id);
        parcel.writeString(this.nickname);
        parcel.writeString(this.avatar);
    }
}
