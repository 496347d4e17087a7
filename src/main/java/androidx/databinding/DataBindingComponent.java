package androidx.databinding;

/**
 * What the data binding compiler generates for a module: the binding adapters' holder. This app
 * declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
