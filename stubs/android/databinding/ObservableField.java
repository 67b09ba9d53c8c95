// Stands in for android.databinding.ObservableField of com.android.databinding:library (not
// served): a value holder whose set() tells its observers (a binding registered through
// updateRegistration) that the value changed.
package android.databinding;

public class ObservableField<T> extends BaseObservable {

    private T value;

    public ObservableField() {
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
