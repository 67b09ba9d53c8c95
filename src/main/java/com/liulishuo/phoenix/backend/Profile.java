/*
 * Student profile with school and class objects; none of its fields carries @SerializedName, so
 * JSON keys follow the field names.
 */
package com.liulishuo.phoenix.backend;

import com.liulishuo.phoenix.data.Klass;
import com.liulishuo.phoenix.data.School;

import lombok.ToString;

@ToString
public class Profile implements PhoenixBackendModel {
    public String nick;
    public int pinNumber;
    public String studentId;
    public School school;
    public Klass klass;
    public String mobile;
}
