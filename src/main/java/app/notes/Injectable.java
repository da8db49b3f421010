package app.notes;

/**
 * HiltFragment casts its generated component to this type and calls inject once.
 */
public interface Injectable {
    // Injects the dependencies of the fragment this component belongs to.
    void inject();
}
