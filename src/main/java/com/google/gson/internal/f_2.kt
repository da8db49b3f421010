/*
 * Supplies a new empty TreeMap on each request through ObjectConstructor and gathers stateless
 * helpers in the companion. buildDensityInfo turns the resource configuration into a DensityInfo
 * with a font-scale converter, and rectFromOffsetSize unpacks a packed offset and size into
 * rectangle edges. runTracedOnUi and runSafely wrap caller logic with error handling, and
 * runTracedOnUi also adds a trace section and timing. equalsNullable provides the key and value
 * matching used by d_2.removeFromChain, and invokeComposable calls a composable lambda.
 */
package com.google.gson.internal

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Trace
import android.util.Log
import com.microsoft.clarity.models.LogLevel
import composition.ComposerRef
import density.DensityInfo
import density.FeatureFlags
import density.LinearScaleConverter
import fontscale.ScaleConverterTable
import geometry.FloatRect
import geometry.PackedOffset
import geometry.PackedSize
import app.clarity2.ClarityLog
import guard.GuardedTask
import telemetry.ClarityTelemetry
import java.util.TreeMap

class f_2 : ObjectConstructor<Any> {

    override fun construct(): Any = TreeMap<Any, Any>()

    companion object {

        @JvmStatic
        fun Context.buildDensityInfo(): DensityInfo {
            val fontScale = resources.configuration.fontScale

            // With the flag on, the converter is always linear; otherwise a table entry for the
            // font scale is preferred, and a linear converter is made only when lookup returns
            // null.
            val converter = if (FeatureFlags.linearScaleFlag.value) {
                LinearScaleConverter(fontScale)
            } else {
                ScaleConverterTable
                    .lookup(fontScale) ?: LinearScaleConverter(fontScale)
            }

            return DensityInfo(
                resources.displayMetrics.density,
                fontScale,
                converter
            )
        }

        // The edges are x, y, x + width and y + height, so offset (10, 20) with size (30, 40)
        // gives 10, 20, 40, 60.
        @JvmStatic
        fun rectFromOffsetSize(offset: Long, size: Long): FloatRect =
            FloatRect(
                PackedOffset.x(offset),
                PackedOffset.y(offset),
                PackedOffset.x(offset) + PackedSize.width(size),
                PackedOffset.y(offset) + PackedSize.height(size)
            )

        @JvmStatic
        fun runTracedOnUi(
            logic: () -> Boolean,
            onError: ((Exception) -> Unit)?,
        ): Boolean {
            // If reading the tracker throws, the work still runs but its duration is not recorded.
            var analytics: AnalyticsTracker? = null
            try {
                analytics = ClarityTelemetry.tracker
            } catch (e: Exception) {
                // Run without timing when the tracker is unavailable
            }
            val guardedTask = GuardedTask(logic, false, onError)
            // endSection in finally keeps the trace section balanced even when the task throws or
            // the Boolean cast fails; no duration is recorded in those cases.
            try {
                Trace.beginSection("Clarity_UIThreadWork")

                val start = System.currentTimeMillis();

                val result = guardedTask.invoke()
                val duration = System.currentTimeMillis() - start;
                if (analytics != null) {
                    analytics.recordDuration("Clarity_UIThreadWork", duration);
                }

                return result as Boolean
            } finally {
                Trace.endSection()
            }
        }

        // Returns true when logic completes and false when it throws an Exception that is not
        // rethrown. An exception from onError is logged only when error logging is enabled and is
        // then dropped, so the original exception still decides the outcome. The finally callback
        // runs on every path, including a rethrow, and throwables that are not Exceptions are not
        // caught.
        @JvmStatic
        fun runSafely(
            logic: () -> Unit,
            rethrowError: Boolean,
            onError: ((Exception) -> Unit)?,
            finally: (() -> Unit)?
        ): Boolean {
            return try {
                logic()
                true
            } catch (e: Exception) {
                try {
                    onError?.invoke(e)
                } catch (handlerError: Exception) {
                    val message = handlerError.message
                    if (ClarityLog.isEnabled(LogLevel.Error)) {
                        Log.e("Clarity", ClarityLog.format(message), handlerError)
                    }
                }

                if (rethrowError) throw e
                false
            } finally {
                finally?.invoke()
            }
        }

        @JvmStatic
        fun equalsNullable(value: Any?, other: Any?): Boolean {
            // Identity is checked first, so two nulls are equal and a null compared with a
            // non-null is not.
            return value === other || value != null && value == other
        }

        // Calls a composable lambda with the composer and a changed-flags value of 1
        @JvmStatic
        fun invokeComposable(composer: ComposerRef?, composable: Function2<*, *, *>?) {
            (composable as (ComposerRef?, Int) -> Unit).invoke(composer, 1)
        }
    }
}
