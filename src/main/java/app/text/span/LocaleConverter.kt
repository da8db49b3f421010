package app.text.span

import android.os.LocaleList
import android.text.style.LocaleSpan
import app.key.KeySourceImpl
import app.key.ShadowHolder
import app.text.style.StyledTextPaint

internal object LocaleConverter {

    /**
     * Wraps the locales of [localeList] in a [LocaleSpan].
     */
    internal fun toLocaleSpan(localeList: ShadowHolder): Any {
        // Every entry's source must be a KeySourceImpl, or the cast throws ClassCastException.
        val locales = localeList.map { (it.source as KeySourceImpl).locale }.toTypedArray()
        // LocaleList keeps the holder's order and rejects duplicate locales with
        // IllegalArgumentException.
        return LocaleSpan(LocaleList(*locales))
    }

    /**
     * Sets the text locales of [paint] to the locales of [localeList].
     */
    internal fun applyTextLocales(paint: StyledTextPaint, localeList: ShadowHolder) {
        val locales = localeList.map { (it.source as KeySourceImpl).locale }.toTypedArray()
        paint.textLocales = LocaleList(*locales)
    }
}
