package recycler

import androidx.recyclerview.widget.ListAdapter

/** Hands the adapter its new list. */
fun <T : Any> ListAdapter<T, *>.submit(items: List<T>) = submitList(items)
