package androidx.databinding;

/**
 * The app's data binding component. The data binding compiler generates it with a getter for each
 * binding adapter held by an instance; the app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
