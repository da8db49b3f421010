package ui.constraint;

/** Takes a constraint request for a barrier with its two offsets. */
public interface RequestSink {
    void submit(ConstraintSetBuilder.ConstraintBarrier barrier, int start, int end);
}
