// Stands in for android.databinding.DynamicUtil of com.android.databinding:library (not served):
// unboxing with the data-binding default (false / 0) for a null value.
package android.databinding;

public class DynamicUtil {

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0 : boxed;
    }
}
