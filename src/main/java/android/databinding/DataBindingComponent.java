package android.databinding;

/**
 * The app's binding component (data binding's generated form): the layouts use no instance
 * binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
