/*
 * Keeps a listener holder in a view tag and lets a view tree release every holder's listeners in
 * turn.
 */
package pooling

import android.view.View
import androidx.core.view.allViews

object PoolingContainerUtils {
	val holderTagKey: Int
	val isPoolingContainerTagKey: Int
	
	init {
		holderTagKey = R.id.pooling_container_listener_holder_tag
		isPoolingContainerTagKey = R.id.is_pooling_container_tag
	}
	
	/**
	 * Visits the view and all its descendants; getOrCreateHolder attaches an empty holder to views
	 * without one, so those release nothing.
	 */
	fun View.disposeAll() {
		val iterator = allViews.iterator()
		while (iterator.hasNext()) {
			val holder = getOrCreateHolder(iterator.next())
			// Release listeners from the last added to the first
			for (index in holder.listeners.lastIndex downTo 0) {
				holder.listeners[index].onRelease()
			}
		}
	}
	
	fun getOrCreateHolder(view: View): PoolingContainerListenerHolder {
		val tagKey = holderTagKey
		var holder = view.getTag(tagKey) as PoolingContainerListenerHolder?
		if (holder == null) {
			holder = PoolingContainerListenerHolder()
			view.setTag(tagKey, holder)
		}
		return holder
	}
}
