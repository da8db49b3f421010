/*
 * Each call builds a new OverscrollController on the held scope, with offset and limit both zero.
 */
package app.overscroll

import coroutines.CoroutineScope

class ControllerFactory(@JvmField val scope: CoroutineScope) : Function0<OverscrollController> {
    override fun invoke():OverscrollController=OverscrollController(scope, 0f, 0f)
}
