package ui.constraint;

/** Builds a constraint set; its barriers are what a request sink is handed. */
public interface ConstraintSetBuilder {
    /** A barrier of the constraint set being built. */
    interface ConstraintBarrier {
    }
}
