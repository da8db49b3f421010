/*
 * Bridges JSON formats and holds small Android helpers: guards that reject non-Json kotlinx
 * encoders and decoders, recursive converters from org.json objects and arrays into kotlinx
 * JsonElement trees, a LiveData-to-Compose-State adapter, a dp-to-pixel helper and a corner-radius
 * check. filterTree and formatTree work as a pair. formatTree filters a node list, sorts it and
 * writes one indented line per node, then recurses into each node's e list one level deeper.
 */
package app.callbacks

import android.content.Context
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONArray
import org.json.JSONObject
import r3.f0_2
import x3.l_2
import kotlin.collections.sortedWith
import kotlin.text.repeat
import kotlin.text.trim

/**
 * Throws IllegalStateException through check unless the encoder is a JsonEncoder; it returns
 * nothing, so callers still cast afterwards.
 */
internal fun requireJsonEncoder(input: Encoder) {
    check(input is JsonEncoder) { "This serializer can be used only with Json format." +
            "Expected Encoder to be JsonEncoder, got ${input::class}" }
}

/**
 * Returns the same decoder typed as JsonDecoder, or throws IllegalStateException via error when
 * the safe cast yields null.
 */
internal fun requireJsonDecoder(input: Decoder) = (input as? JsonDecoder)
    ?: error("This serializer can be used only with Json format." +
            "Expected Decoder to be JsonDecoder, got ${input::class}")


/**
 * Recursively filters a tree of nodes using the given [predicate].
 *
 * Nodes that fail the predicate are replaced by a `<root>` placeholder that keeps their
 * filtered children; child nodes without a location are replaced by their own children.
 *
 * @param treeNodes The root nodes of the tree to filter.
 * @param predicate A function that takes a node and returns `true` if the node should be kept.
 * @return The filtered nodes, one for each node of [treeNodes].
 */
fun filterTree(treeNodes: List<f0_2>, predicate: (f0_2) -> Boolean): ArrayList<f0_2> {
    val result = ArrayList<f0_2>()

    for (node in treeNodes) {
        // Children are filtered depth-first, so placeholders at deeper levels are already
        // flattened before this level lifts their children up.
        val updatedChildren = filterTree(node.e, predicate)
        val expandedChildren = updatedChildren.flatMap {
            if (it.d == null) it.e else listOf(it)
        }
        if (predicate(node)) {
            result.add(f0_2(node.a, node.b, node.c, node.d, expandedChildren, node.f))
        } else {
            result.add(f0_2("<root>", -1, l_2.e, null, expandedChildren, null))
        }
    }

    return result
}

/**
 * Scales by display density and truncates toward zero: 10 dp at density 2.625 gives 26.25,
 * returned as 26.
 */
fun dpToPx(context: Context, dp: Int): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        context.resources.displayMetrics
    ).toInt()

// True when all four corners share one radius whose x and y values are equal.
fun hasUniformCircularCorners(rect: h2.e): Boolean {
    val radius = rect.e
    return h2.a_2.b(radius) == h2.a_2.c(radius) &&
            h2.a_2.b(radius) == h2.a_2.b(rect.f) && h2.a_2.b(radius) == h2.a_2.c(rect.f) &&
            h2.a_2.b(radius) == h2.a_2.b(rect.g) && h2.a_2.b(radius) == h2.a_2.c(rect.g) &&
            h2.a_2.b(radius) == h2.a_2.b(rect.h) && h2.a_2.b(radius) == h2.a_2.c(rect.h)
}

@Composable
fun <T> MutableLiveData<T>.observeAsState(): MutableState<T?> {
    val initial = value
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    val state = remember { mutableStateOf(if (isInitialized) value else initial) }
    // Keyed on both this LiveData and the owner, so a new owner unregisters the old observer and
    // registers a fresh one; onDispose removes the observer when the call leaves composition.
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> { state.value = it }
        observe(lifecycleOwner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}

internal fun formatTree(topLevelNode: Int, nodes: List<f0_2>, predicate: (f0_2) -> Boolean): String {
    // Depth is shown as dots: at depth 2 each line starts with "..", so a node with a "x" and b 3
    // prints "..|x:3".
    val indent = "." .repeat(topLevelNode)
    val output = StringBuilder()
    val filteredNodes = filterTree(nodes, predicate)
    // Sorts by a, then b, then child count; compareBy accepts only Comparable selector results.
    val comparator = compareBy<f0_2>(
        { it.a },
        { it.b },
        { it.e.size },
    )
    for (node in filteredNodes.sortedWith(comparator)) {
        if (node.d != null) {
            output.append("$indent|${node.a}:${node.b}")
            output.appendLine()

        } else {
            output.append("$indent|<root>")
            output.appendLine()
        }

        // trim strips the child block's trailing newline before one is appended here; it keeps the
        // leading dots, which are not whitespace.
        val formattedChild = formatTree(topLevelNode + 1, node.e, predicate).trim()
        if (formattedChild.isNotEmpty()) {
            output.append(formattedChild)
            output.appendLine()
        }
    }

    return output.toString()
}

fun JSONArray.toJsonArray(): JsonArray {
    val list = ArrayList<JsonElement>()
    for (index in 0 until length()) {
        val item = get(index)
        when {
            item is JSONObject -> list.add(item.toJsonObject())
            item is JSONArray -> list.add(item.toJsonArray())
            // JSONObject.NULL is checked before the fallback, which would otherwise turn it into
            // the string "null"; every other value, numbers and booleans included, becomes a
            // string primitive, so 5 turns into the JSON string "5".
            item == JSONObject.NULL -> list.add(JsonNull)
            else -> list.add(JsonPrimitive(item.toString()))
        }
    }
    return JsonArray(list)
}

fun JSONObject.toJsonObject(): JsonObject {
    // LinkedHashMap keeps the iteration order of keys() in the result, and values follow the same
    // mapping rules as toJsonArray.
    val map = LinkedHashMap<String, JsonElement>()
    for (key in keys()) {
        val item = get(key)
        when {
            item is JSONObject -> map[key] = item.toJsonObject()
            item is JSONArray -> map[key] = item.toJsonArray()
            item == JSONObject.NULL -> map[key] = JsonNull
            else -> map[key] = JsonPrimitive(item.toString())
        }
    }
    return JsonObject(map)
}
