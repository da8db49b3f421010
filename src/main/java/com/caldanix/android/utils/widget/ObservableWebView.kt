/*
 * A WebView that, after the default scroll handling, passes only the new vertical offset to an
 * optional ScrollListener. With no listener set, the early return skips the callback, and
 * horizontal and old offsets are never forwarded.
 */
package com.caldanix.android.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView : WebView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    var onScrollChangedCallback: ScrollListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        val callback = onScrollChangedCallback ?: return
        callback.onVerticalScroll(t)
    }

    interface ScrollListener {

        fun onVerticalScroll(y: Int)
    }
}
