/*
 * Holds the login form's account and password as observable fields for two-way binding, and
 * parcels them so the activity can restore them after recreation. writeToParcel and the Parcel
 * constructor must write and read the two strings in the same order, account first.
 */
package com.liulishuo.phoenix.ui.login;

import android.databinding.ObservableField;
import android.os.Parcel;
import android.os.Parcelable;

public class UserInput implements Parcelable {

    public final ObservableField<String> account = new ObservableField<>();

    public final ObservableField<String> password = new ObservableField<>();

    public UserInput() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account.get());
        dest.writeString(password.get());
    }

    /**
     * Reads in the order that writeToParcel wrote; a null field round-trips as null because
     * writeString and readString both accept null.
     */
    protected UserInput(Parcel in) {
        account.set(in.readString());
        password.set(in.readString());
    }

    /**
     * Required by Parcelable; getParcelable uses it to rebuild the instance from the bundle.
     */
    public static final Creator<UserInput> CREATOR = new Creator<UserInput>() {
        @Override
        public UserInput createFromParcel(Parcel source) {
            return new UserInput(source);
        }

        @Override
        public UserInput[] newArray(int size) {
            return new UserInput[size];
        }
    };

    // the password is masked because this text is written to the log
    @Override
    public String toString() {
        return "UserInput{" +
                "account=" + account.get() +
                ", password=***" +
                '}';
    }
}
