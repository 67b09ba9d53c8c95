/*
 * Plain mutable holder for a phone number and a verification code; toString prints both fields,
 * nulls included, as VerificationInput(phone=…, code=…).
 */
package com.liulishuo.phoenix.ui.bindmobile;

/**
 * 承载验证码输入界面的数据。
 */
public class BindMobileState {
    public String phone;
    public String code;

    @Override
    public String toString() {
        return "VerificationInput(" +
                "phone=" + phone +
                ", code=" + code +
                ')';
    }
}
