package androidx.databinding;

/**
 * The component that bindings receive for their binding adapters; the app declares no adapter
 * instances, so it has no members.
 */
public interface DataBindingComponent {
}
