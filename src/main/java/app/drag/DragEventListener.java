package app.drag;

public interface DragEventListener {

    /**
     * Only this callback must be implemented. The others default to doing nothing.
     */
    boolean onDragStarted(AttributeType event);

    default void onDragEnter(AttributeType attributeType) {}

    default void onDragExit(AttributeType attributeType) {}

    default void onDragDrop(AttributeType attributeType) {}

    default void onDragMoved(AttributeType attributeType) {}

    default void onDragEnded(AttributeType attributeType) {}

}
