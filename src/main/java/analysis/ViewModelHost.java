package analysis;

/** A screen whose pages share its view model. */
public interface ViewModelHost<T> {
    T getViewModel();
}
