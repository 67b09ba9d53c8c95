/*
 * Answer choice that is both stored by Realm under a unique integer id and passed between Android
 * components as a Parcelable. The label is carried in the parcel but is not stored in the Realm
 * table.
 */
package com.liulishuo.phoenix.data;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class Option extends RealmObject implements Parcelable {
    /**
     * Unique key, so no two stored Options can share an id.
     */
    @PrimaryKey
    public int id;

    @Ignore
    public String label;

    public String text;

    public Option() {
    }

    public Option(int id, String label, String text) {
        this.id = id;
        this.label = label;
        this.text = text;
    }

    public void cascadeDelete() {
        deleteFromRealm();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, label, text must match the read order in the Parcel constructor, or
        // the fields arrive swapped.
        dest.writeInt(this.id);
        dest.writeString(this.label);
        dest.writeString(this.text);
    }

    protected Option(Parcel in) {
        this.id = in.readInt();
        this.label = in.readString();
        this.text = in.readString();
    }

    /**
     * Android uses this to rebuild single Options and Option arrays from a parcel.
     */
    public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel source) {
            return new Option(source);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };
}
