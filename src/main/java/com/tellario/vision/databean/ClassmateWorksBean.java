/*
 * Bundles one classmate's profile, their current follow-read entry and the list of their uploaded
 * works. It parcels the whole group by nesting ClassmateUserBean and ReadFollowBean. Accessor
 * names differ from field names: getClassmate_user and setClassmate_user work on user_res, and
 * getCurrent_work and setCurrent_work work on now_follow_along_res.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * explain: 同学作品
 */
public class ClassmateWorksBean implements Parcelable {
    private ClassmateUserBean user_res;             //学生用户信息
    private ReadFollowBean now_follow_along_res;      //学生当前跟读
    private List<ReadFollowBean> list;               //上传的作品集合

    public ClassmateWorksBean(Parcel in) {
        // readParcelable needs a class loader to find the nested type's CREATOR, and returns null
        // if null was written. The two single objects use writeParcelable, which records the class
        // name. The list uses the typed form with ReadFollowBean.CREATOR and carries no class
        // names.
        this.user_res = in.readParcelable(ClassmateUserBean.class.getClassLoader());
        this.now_follow_along_res = in.readParcelable(ReadFollowBean.class.getClassLoader());
        this.list = in.createTypedArrayList(ReadFollowBean.CREATOR);
    }

    public static final  Creator<ClassmateWorksBean> CREATOR = new Creator<ClassmateWorksBean>() {
        @Override
        public ClassmateWorksBean createFromParcel(Parcel in) {
            return new ClassmateWorksBean(in);
        }

        @Override
        public ClassmateWorksBean[] newArray(int size) {
            return new ClassmateWorksBean[size];
        }
    };

    public ClassmateUserBean getClassmate_user() {
        return user_res;
    }

    public ReadFollowBean getCurrent_work() {
        return now_follow_along_res;
    }

    public List<ReadFollowBean> getList() {
        return list;
    }

    public void setClassmate_user(ClassmateUserBean user_res) {
        this.user_res = user_res;
    }

    public void setCurrent_work(ReadFollowBean now_follow_along_res) {
        this.now_follow_along_res = now_follow_along_res;
    }

    public void setList(List<ReadFollowBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Passes the incoming flags on to the nested objects. The order of user, current work,
        // then list must match the constructor.
        parcel.writeParcelable(this.user_res,i);
        parcel.writeParcelable(this.now_follow_along_res,i);
        parcel.writeTypedList(this.list);
    }
}
