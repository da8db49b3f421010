/*
 * Exposes one shared SpringSpec built with its no-argument constructor.
 */
package app.compose;

import app.motion.SpringSpec;

public final class SpringDefaults {
    public static final SpringSpec defaultSpring = new SpringSpec();
}
