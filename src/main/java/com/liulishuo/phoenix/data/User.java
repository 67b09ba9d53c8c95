/*
 * A Realm-stored user record that Gson also fills from JSON. The SerializedName annotations map
 * pin_number, token and bound onto userId, token and mobileBound. The other fields are matched by
 * their own names. The user links one School and one Klass, and each field has a plain setter and
 * getter.
 */
package com.liulishuo.phoenix.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class User extends RealmObject {

    /**
     * userId is both the Realm primary key and the value read from the JSON key pin_number. So the
     * pin number decides which stored user row a parsed object matches.
     */
    @PrimaryKey
    @SerializedName("pin_number")
    private String userId;
    private String mobile;
    @SerializedName("token")
    private String token;
    /**
     * Filled from the JSON key bound; if that key is absent, the field keeps its default of false.
     */
    @SerializedName("bound")
    private boolean mobileBound;
    private String nick;
    private String actualName;
    private String studentId;
    /**
     * A linked School object, which compares by region and name through its own equals.
     */
    private School school;
    private Klass klass;

    public User() {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMobileBound(boolean mobileBound) {
        this.mobileBound = mobileBound;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setActualName(String actualName) {
        this.actualName = actualName;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setSchool(School school) {
        this.school = school;
    }

    public void setKlass(Klass klass) {
        this.klass = klass;
    }

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public boolean isMobileBound() {
        return mobileBound;
    }

    public String getNick() {
        return nick;
    }

    public String getActualName() {
        return actualName;
    }

    public String getStudentId() {
        return studentId;
    }

    public School getSchool() {
        return school;
    }

    public Klass getKlass() {
        return klass;
    }

    /**
     * Builds the text through the getters and includes the toString output of the linked School
     * and Klass.
     */
    @Override
    public String toString() {
        return "User(" +
                "userId=" + getUserId() +
                ", mobile=" + getMobile() +
                ", token=" + getToken() +
                ", mobileBound=" + isMobileBound() +
                ", nick=" + getNick() +
                ", actualName=" + getActualName() +
                ", studentId=" + getStudentId() +
                ", school=" + getSchool() +
                ", klass=" + getKlass() +
                ')';
    }
}
