package androidx.databinding;

/**
 * The component the binding classes take; the app has no binding adapters, so it declares
 * nothing.
 */
public interface DataBindingComponent {
}
