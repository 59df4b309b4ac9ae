/*
 * Holds four study counts and a list of WordBean entries, and moves them between Android
 * components as a Parcelable; it doesn't implement Serializable. The counts are stored
 * independently. Nothing here keeps all_num equal to the sum of the other counts or to the list
 * size. writeToParcel writes the four ints and then the list, and the Parcel constructor reads
 * them back in that order.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class WordsListBean implements Parcelable {

    private int all_num;//	总数
    private int not_study_num;//	未学
    private int study_num;//	已学
    private int sheng_ci_num;//	生词
    private List<WordBean> list;//	单词列表

    public int getAll_num() {
        return all_num;
    }

    public List<WordBean> getList() {
        return list;
    }

    public int getNot_study_num() {
        return not_study_num;
    }

    public int getSheng_ci_num() {
        return sheng_ci_num;
    }

    public int getStudy_num() {
        return study_num;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
    }

    public void setList(List<WordBean> list) {
        this.list = list;
    }

    public void setNot_study_num(int not_study_num) {
        this.not_study_num = not_study_num;
    }

    public void setSheng_ci_num(int sheng_ci_num) {
        this.sheng_ci_num = sheng_ci_num;
    }

    public void setStudy_num(int study_num) {
        this.study_num = study_num;
    }

    public static final Creator<WordsListBean> CREATOR = new Creator<WordsListBean>() {
        @Override
        public WordsListBean createFromParcel(Parcel source) {
            return new WordsListBean(source);
        }

        @Override
        public WordsListBean[] newArray(int size) {
            return new WordsListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.all_num);
        dest.writeInt(this.not_study_num);
        dest.writeInt(this.study_num);
        dest.writeInt(this.sheng_ci_num);
        // writeTypedList hands each element's contents to WordBean's own writeToParcel, and a null
        // list comes back as null on the reading side.
        dest.writeTypedList(this.list);
    }

    public WordsListBean(Parcel in) {
        all_num = in.readInt();
        not_study_num = in.readInt();
        study_num = in.readInt();
        sheng_ci_num = in.readInt();
        // Passing WordBean.CREATOR ties this reader to the element format that WordBean writes; a
        // different creator here would misread the list.
        list = in.createTypedArrayList(WordBean.CREATOR);
    }
}
