// Stands in for android.databinding.DataBindingComponent, the interface that the data-binding
// compiler generates (com.android.databinding:library is not served). The app declares no
// instance binding adapters, so the component has no getters; bindings only pass it along.
package android.databinding;

public interface DataBindingComponent {
}
