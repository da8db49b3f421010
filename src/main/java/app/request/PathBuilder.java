/*
 * Collects path nodes in the order they are added, in a list that starts with room for 32 and
 * grows as needed.
 */
package app.request;

import java.util.ArrayList;

public final class PathBuilder {

    public final ArrayList<PathNode> commands = new ArrayList<>(32);

    public final void addPoint(float x, float y) {
        PathNode node = new PathNode.Point(x, y);
        commands.add(node);
    }
}
