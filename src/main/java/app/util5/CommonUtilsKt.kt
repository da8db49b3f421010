/*
 * Holds unrelated top-level helpers. The config helpers share one flow. buildPairList turns
 * ConfigItem lists into (id, value) pairs, and persistPrefs and updateOcVersions write those pairs
 * through editors from prefsStore.b or prefsStore.a, then call prefsStore.e(). Other helpers score
 * runs of equal cells in an ElreTec grid, build the exception passed to a channel consumer, check
 * arguments and state, and find an Activity for a Hilt factory. The rest format %s messages, pad
 * an AnimatorSet, put gp2 fields into JSON and rethrow fatal errors.
 */
package app.util5

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContextWrapper
import android.util.Pair
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.elretec.ElreTec
import app.cache.SharedCache
import app.config.ConfigBatch
import app.config.ConfigItem
import app.config.ConfigPayload
import app.config.ConfigType
import app.config.ValueType
import logging.AppLogger
import app.navigation.NavBackStackEntry2
import com.google.android.gms.internal.ads.gp2
import com.xiaomi.push.service.z
import he0.r_2
import androidx.hilt.navigation.HiltViewModelFactory
import java.util.concurrent.CancellationException
import kotlin.math.max
import org.json.JSONObject

var sharedCache: SharedCache? = null

/**
 * Returns null when c_2.d(configItems) is true. Items whose typeCode is outside 1–4 are dropped.
 * For example, id 7 with typeCode 3 and stringValue "a" becomes (7, "a").
 */
fun buildPairList(configItems: ArrayList<ConfigItem>?, includeHidden: Boolean): ArrayList<Pair<Int, Any?>>? {
    if (androidx.collection.c_2.d(configItems)) {
        return null
    }
    return configItems!!.mapNotNullTo(ArrayList()) { item ->
        val paramId = item.id
        val vt = when (item.typeCode) {
            1 -> app.config.ValueType.INT
            2 -> app.config.ValueType.LONG
            3 -> app.config.ValueType.STRING
            4 -> app.config.ValueType.BOOLEAN
            else -> null
        } ?: return@mapNotNullTo null
        // With includeHidden set, a cleared item gets a null value, and persistPrefs treats a null
        // value as a removal.
        if (includeHidden && item.clear) {
            Pair<Int, Any?>(paramId, null)
        } else {
            when (vt) {
                app.config.ValueType.INT -> Pair<Int, Any?>(paramId, item.intValue)
                app.config.ValueType.LONG -> Pair<Int, Any?>(paramId, item.longValue)
                app.config.ValueType.STRING -> Pair<Int, Any?>(paramId, item.stringValue)
                app.config.ValueType.BOOLEAN -> Pair<Int, Any?>(paramId, item.boolValue)
            }
        }
    }
}

/**
 * Builds the pairs with includeHidden true. Each null value removes key z.b(id), and each other
 * value is written by z.c. prefsStore.e() runs even when there are no pairs.
 */
fun persistPrefs(prefsStore: z, payload: ConfigPayload) {
    val paramPairs = buildPairList(payload.items, true)
    if (!androidx.collection.c_2.d(paramPairs)) {
        prefsStore.b.edit().run {
            paramPairs!!.forEach { pair ->
                val paramId = pair.first ?: return@forEach
                val key = z.b(paramId)
                if (pair.second == null) {
                    remove(key)
                } else {
                    z.c(this, pair, key)
                }
            }
            // Every put and remove in this batch is committed together by a single apply().
            apply()
        }
    }
    prefsStore.e()
}

/**
 * Collects each group's (configType, version) pair and its pairs without cleared nulls. If either
 * list ends up empty, it logs and leaves prefsStore.a untouched. Otherwise it rebuilds
 * prefsStore.a from scratch; for example, type code 2 with version 5 is stored as "oc_version_2" =
 * 5.
 */
fun updateOcVersions(prefsStore: z, batch: ConfigBatch) {
    val versions = ArrayList<Pair<ConfigType?, Int?>>()
    val allItems = ArrayList<Pair<Int, Any?>>()
    for (type in batch.groups) {
        versions.add(Pair(type.configType, type.version))
        val items = buildPairList(type.items, false)
        if (!androidx.collection.c_2.d(items)) {
            allItems.addAll(items!!)
        }
    }
    if (androidx.collection.c_2.d(versions) || androidx.collection.c_2.d(allItems)) {
        AppLogger.log("not update oc, because versions or configs are empty")
    } else {
        prefsStore.a.edit().run {
            // The editor applies clear() before this edit's puts, so keys absent from this batch
            // are dropped.
            clear()
            versions.forEach { pair ->
                val type = pair.first
                val ver = pair.second
                if (type != null && ver != null) {
                    putInt("oc_version_${type.code}", ver)
                }
            }
            allItems.forEach { pair ->
                val paramId = pair.first
                // Null values are skipped here rather than removed, because clear() has already
                // emptied the store.
                if (paramId != null && pair.second != null) {
                    z.c(this, pair, z.b(paramId))
                }
            }
            apply()
        }
    }
    prefsStore.e()
}

// Every run of five or more equal cells adds its length minus two.
fun computeRunPenalty(grid: ElreTec, byRow: Boolean): Int {
    val w = grid.width
    val h = grid.height
    val outerSize = if (byRow) h else w
    val innerSize = if (byRow) w else h
    var penalty = 0
    for (i in 0 until outerSize) {
        var runLength = 0
        // Starting at -1 gives the first cell a runLength of 1 even when that cell equals -1.
        var prevKey: Byte = -1
        for (j in 0 until innerSize) {
            // The cells are indexed as [row][column], so a row scan fixes the first index.
            val key = if (byRow) grid.cells[i][j] else grid.cells[j][i]
            if (key == prevKey) {
                runLength++
            } else {
                if (runLength >= 5) penalty += runLength - 2
                runLength = 1
                prevKey = key
            }
        }
        // A run that reaches the end of a line is never closed by a change of key, so it is scored
        // here. For example, a row of 7 equal cells adds 5.
        if (runLength >= 5) penalty += runLength - 2
    }
    return penalty
}

/**
 * Passes null when e is null, and passes e itself when it is already a CancellationException. In
 * every other case it wraps e as the cause of a new CancellationException.
 */
fun cancelChannel(consumer: r_2<*>, e: Throwable?) {
    val cancellationException: CancellationException? = if (e == null) {
        null
    } else {
        when (e) {
            is CancellationException -> e
            else -> null
        }
        ?: CancellationException("Channel was consumed, consumer had failed").also { it.initCause(e) }
    }
    consumer.q(cancellationException)
}

/**
 * Only an explicit false throws; null passes.
 */
fun checkNotFalse(condition: Boolean?) {
    if (condition != null && !condition) {
        throw IllegalArgumentException()
    }
}

fun checkArgumentWithMessage(message: String?, condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException(message)
    }
}

fun checkArgument(condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException()
    }
}

/**
 * A null message becomes the text "null".
 */
fun requireNonNull(any: Any?, message: String?) {
    if (any == null) {
        throw NullPointerException(message.toString())
    }
}

fun checkState(condition: Boolean) {
    if (!condition) {
        throw IllegalStateException()
    }
}

/**
 * Must be called during composition, because it reads LocalContext. For a NavBackStackEntry2 it
 * unwraps baseContext links until it finds an Activity, and throws if the chain ends without one.
 * Any other owner gets null.
 */
@Composable
fun createHiltViewModelFactory(viewModelStoreOwner: ViewModelStoreOwner): ViewModelProvider.Factory? {
    return if (viewModelStoreOwner is NavBackStackEntry2) {
        var context = LocalContext.current
        while (context is ContextWrapper) {
            if (context is Activity) {
                return HiltViewModelFactory(
                    context,
                    (viewModelStoreOwner as NavBackStackEntry2).defaultViewModelProviderFactory as ViewModelProvider.Factory
                )
            }
            context = context.baseContext
        }
        throw IllegalStateException(
            "Expected an activity context for creating a HiltViewModelFactory for a NavBackStackEntry but instead found: " + context
        )
    } else {
        null
    }
}

/**
 * Fills each %s in order and appends leftover arguments in brackets. For example, ("a %s b", 1, 2)
 * gives "a 1 b [2]". Placeholders beyond the argument count stay as literal %s.
 */
fun formatMessage(message: String, vararg args: Any?): String {
    val builder = StringBuilder(message.length + 16 * args.size)
    var currentIndex = 0
    var argIndex = 0
    var indexOfPlaceHolder: Int
    while (argIndex < args.size && message.indexOf("%s", currentIndex).also { indexOfPlaceHolder = it } != -1) {
        builder.append(message, currentIndex, indexOfPlaceHolder)
        builder.append(args[argIndex])
        currentIndex = indexOfPlaceHolder + 2
        argIndex++
    }
    builder.append(message, currentIndex, message.length)
    if (argIndex < args.size) {
        builder.append(" [")
        builder.append(args[argIndex])
        argIndex++
        while (argIndex < args.size) {
            builder.append(", ")
            builder.append(args[argIndex])
            argIndex++
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * Inserts at index 0 of the caller's list a no-op ValueAnimator lasting as long as the latest end.
 * For example, (delay 100, duration 200) and (0, 250) give 300 ms, so the set spans at least that
 * long.
 */
fun playAnimatorsTogether(animatorSet: AnimatorSet, animators: ArrayList<Animator>) {
    var maxDelay: Long = 0
    val animatorCount = animators.size
    for (animatorIdx in 0 until animatorCount) {
        val anim = animators[animatorIdx]
        maxDelay = max(maxDelay, anim.startDelay + anim.duration)
    }
    val delayAnim = ValueAnimator.ofInt(0, 0)
    delayAnim.setDuration(maxDelay)
    animators.add(0, delayAnim)
    animatorSet.playTogether(animators)
}

/**
 * JSONObject.put with a null value removes the key, so null fields are left out of the output.
 */
fun metaToJson(meta: gp2): String {
    return JSONObject().run {
        put("templateName", meta.b)
        put("cardId", meta.c)
        put("widgetId", meta.d)
        toString()
    }
}

/**
 * Any other throwable returns normally so that the caller can handle it.
 */
fun rethrowFatal(tr: Throwable) {
    // Don't swallow fatal errors.
    if (tr is VirtualMachineError) throw tr
    if (tr is ThreadDeath) throw tr
    if (tr is LinkageError) throw tr
}
