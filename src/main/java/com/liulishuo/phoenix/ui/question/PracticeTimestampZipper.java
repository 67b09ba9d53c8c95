package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.backend.practice.PracticeBean;

/**
 * Keeps the submit result and ignores the second value. The result must be a PracticeBean.
 */
final class PracticeTimestampZipper implements io.reactivex.c.b_2{

    private static final PracticeTimestampZipper INSTANCE = new PracticeTimestampZipper();

    public static io.reactivex.c.b_2 getInstance() {
        return INSTANCE;
    }

    private PracticeTimestampZipper() {
    }

    @Override
    public Object apply(Object result, Object timestamp) {
        return (PracticeBean) result;
    }
}
