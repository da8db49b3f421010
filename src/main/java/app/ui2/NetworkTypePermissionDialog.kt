package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.config.z2_2
import ivs.R
import app.compose.o2_2
import app.compose.y7_2
import p1.s2_2
import p1.s3_2

/**
 * Non-cancelable Compose dialog asking to collect the network type. It reports the choice through
 * onResult.
 */
class NetworkTypePermissionDialog : DialogFragment() {
    /**
     * Set by the host. While it is null, results from the dialog are dropped (see
     * ResultCallbackForwarder).
     */
    var onResult: ((Boolean) -> Unit)? = null

    companion object {
        @JvmStatic
        fun composeDialogBody(
            dialog: NetworkTypePermissionDialog,
            onResult: (Boolean) -> Unit,
            composer: p1.i_2,
            changed: Int
        ) {
            // The body is four column sections (card, image, message, options). Each is built with
            // the same sequence of calls, and new sections must follow that order of steps.
            val composerImpl = composer.h(-524568681)
            val centerHorizontally = c2.a_2.a_3.n
            val modifier = androidx.compose.ui.e.a_2.b
            val cardModifier = androidx.compose.foundation.c_2.b(
                androidx.compose.foundation.layout.g_2.c(modifier, 1.0f), i2.e0_2.d, h1.g_2.a(8)
            )
            composerImpl.w(-483455358)
            val verticalArrangement = b1.d_2.c
            val cardPolicy = b1.q_2.a(verticalArrangement, centerHorizontally, composerImpl)
            composerImpl.w(-1323940314)
            val cardKeyHash = composerImpl.P
            val cardLocals = composerImpl.R()
            val nodeFactory = x2.e.a_2.b_5
            val cardContent = v2.u_2.c(cardModifier)
            val applier = composerImpl.a
            // This check throws before any node work starts, so an applier of another type never
            // receives a partial tree.
            if (applier !is p1.d_2<*>) {
                z2_2.A()
                throw NullPointerException()
            }
            composerImpl.C()
            // O picks between E(nodeFactory) and p(). Measure policy, locals and key hash are set
            // afterwards either way.
            if (composerImpl.O) {
                composerImpl.E(nodeFactory)
            } else {
                composerImpl.p()
            }
            val setMeasurePolicy = x2.e.a_2.f_4
            s3_2.a(composerImpl, cardPolicy, setMeasurePolicy)
            val setLocals = x2.e.a_2.e_3
            s3_2.a(composerImpl, cardLocals, setLocals)
            val setKeyHash = x2.e.a_2.i
            // The key hash is written only when O is set or the stored value differs from
            // cardKeyHash.
            if (composerImpl.O || composerImpl.x() != cardKeyHash) {
                unnamed.s_2.c(cardKeyHash, composerImpl, cardKeyHash, setKeyHash)
            }
            cardContent.invoke(s2_2(composerImpl), composerImpl, 0)
            composerImpl.w(2058660585)
            val closeClick = CloseButtonClick(onResult, dialog)
            val end = c2.a_2.a_3.o
            // The close button is aligned to the end and receives both onResult and the dialog.
            o2_2.a(closeClick, HorizontalAlignElement(end), false, null, DialogComposables.closeIcon, composerImpl, 24576, 12)

            // Image section
            val horizontalPadding = 18f
            // Padding is 18 on left and right and 0 on top and bottom.
            val imageModifier = androidx.compose.foundation.layout.g_2.c(
                androidx.compose.foundation.layout.f_2.j(modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10),
                1.0f
            )
            composerImpl.w(-483455358)
            val imagePolicy = b1.q_2.a(verticalArrangement, centerHorizontally, composerImpl)
            composerImpl.w(-1323940314)
            val imageKeyHash = composerImpl.P
            val imageLocals = composerImpl.R()
            val imageContent = v2.u_2.c(imageModifier)
            if (applier !is p1.d_2<*>) {
                z2_2.A()
                throw NullPointerException()
            }
            composerImpl.C()
            if (composerImpl.O) {
                composerImpl.E(nodeFactory)
            } else {
                composerImpl.p()
            }
            s3_2.a(composerImpl, imagePolicy, setMeasurePolicy)
            s3_2.a(composerImpl, imageLocals, setLocals)
            if (composerImpl.O || composerImpl.x() != imageKeyHash) {
                unnamed.s_2.c(imageKeyHash, composerImpl, imageKeyHash, setKeyHash)
            }
            unnamed.t0_2.b(0, imageContent, s2_2(composerImpl), composerImpl, 2058660585)
            x0.o0_2.a(
                c3.d_2.a(R.drawable.ic_video_quality, composerImpl), "Class extended",
                null, null, null, 0.0f, null, composerImpl, 56, 124
            )
            unnamed.u0_2.b(composerImpl, false, true, false, false)

            // Message section
            val messagePadding = 38f
            // Padding is 38 on left and right, 10 on top, and horizontalPadding (18) at the
            // bottom.
            val messageModifier = androidx.compose.foundation.layout.g_2.c(
                androidx.compose.foundation.layout.f_2.i(modifier, messagePadding, 10f, messagePadding, horizontalPadding),
                1.0f
            )
            composerImpl.w(-483455358)
            val messagePolicy = b1.q_2.a(verticalArrangement, centerHorizontally, composerImpl)
            composerImpl.w(-1323940314)
            val messageKeyHash = composerImpl.P
            val messageLocals = composerImpl.R()
            val messageContent = v2.u_2.c(messageModifier)
            if (applier !is p1.d_2<*>) {
                z2_2.A()
                throw NullPointerException()
            }
            composerImpl.C()
            if (composerImpl.O) {
                composerImpl.E(nodeFactory)
            } else {
                composerImpl.p()
            }
            s3_2.a(composerImpl, messagePolicy, setMeasurePolicy)
            s3_2.a(composerImpl, messageLocals, setLocals)
            if (composerImpl.O || composerImpl.x() != messageKeyHash) {
                unnamed.s_2.c(messageKeyHash, composerImpl, messageKeyHash, setKeyHash)
            }
            unnamed.t0_2.b(0, messageContent, s2_2(composerImpl), composerImpl, 2058660585)
            val textColor = c3.b_2.a(R.color.adda_black, composerImpl)
            val fontSize = com.facebook.imageutils.c_2.k(16)
            val fontWeight = k3.b0_2.b
            val fontFamily = k3.l_2.a
            val textStyle = f3.b0_2(textColor, fontSize, fontWeight, fontFamily, 0L, null, 3, 0L, null, 16744408)
            y7_2.b(
                "To improve your experience, Allow the app to collect your network type.",
                androidx.compose.foundation.layout.g_2.n(
                    androidx.compose.foundation.layout.g_2.c(modifier, 1.0f), c2.a_2.a_3.e, 2
                ),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 54, 0,
                65532
            )
            unnamed.u0_2.b(composerImpl, false, true, false, false)

            // Options section
            composerImpl.w(-483455358)
            // Unlike the other sections, options use c2.a_2.a_3.m for alignment instead of
            // centerHorizontally.
            val optionsPolicy = b1.q_2.a(verticalArrangement, c2.a_2.a_3.m, composerImpl)
            composerImpl.w(-1323940314)
            val optionsKeyHash = composerImpl.P
            val optionsLocals = composerImpl.R()
            val optionsContent = v2.u_2.c(modifier)
            if (applier !is p1.d_2<*>) {
                z2_2.A()
                throw NullPointerException()
            }
            composerImpl.C()
            if (composerImpl.O) {
                composerImpl.E(nodeFactory)
            } else {
                composerImpl.p()
            }
            s3_2.a(composerImpl, optionsPolicy, setMeasurePolicy)
            s3_2.a(composerImpl, optionsLocals, setLocals)
            if (composerImpl.O || composerImpl.x() != optionsKeyHash) {
                unnamed.s_2.c(optionsKeyHash, composerImpl, optionsKeyHash, setKeyHash)
            }
            unnamed.t0_2.b(0, optionsContent, s2_2(composerImpl), composerImpl, 2058660585)
            composerImpl.w(1157296644)
            // The lambda is rebuilt only when onResult changed or the slot still holds the
            // sentinel p1.i_2.a_2.a. Otherwise the same instance is kept across recompositions.
            val resultChanged = composerImpl.K(onResult)
            var resultLambda = composerImpl.x()
            if (resultChanged || resultLambda == p1.i_2.a_2.a) {
                resultLambda = PermissionResultLambda(onResult)
                composerImpl.q(resultLambda)
            }
            composerImpl.V(false)
            @Suppress("UNCHECKED_CAST")
            dialog.composeScaffold(resultLambda as (Boolean) -> Unit, composerImpl, 64)
            c4.k_2.e(androidx.compose.foundation.layout.g_2.e(modifier, horizontalPadding), composerImpl)
            composerImpl.V(false)
            composerImpl.V(true)
            unnamed.u0_2.b(composerImpl, false, false, false, true)
            composerImpl.V(false)
            composerImpl.V(false)
            // When a scope is returned, it gets a lambda that re-runs this function with the same
            // dialog, onResult and changed. When it is null, nothing is attached.
            val restartScope = composerImpl.Z()
            if (restartScope != null) {
                restartScope.d = FeedbackContentLambda(dialog, onResult, changed)
            }
        }
    }

    fun composeScaffold(onResult: (Boolean) -> Unit, composer: p1.i_2, changed: Int) {
        // Lays out the option rows using a measurer, a scope and a state that persist across
        // recompositions.
        val composerImpl = composer.h(-1285460967)
        val fillWidth = androidx.compose.foundation.layout.g_2.c(androidx.compose.ui.e.a_2.b, 1.0f)
        composerImpl.w(-270267587)
        composerImpl.w(-3687241)
        // Measurer, scope and state are each created once, when the slot holds the sentinel, and
        // reused on later passes. The state starts as false.
        var rememberedMeasurer = composerImpl.x()
        val empty = p1.i_2.a_2.a
        if (rememberedMeasurer == empty) {
            rememberedMeasurer = c4.x_2()
            composerImpl.q(rememberedMeasurer)
        }
        composerImpl.V(false)
        val measurer = rememberedMeasurer as c4.x_2
        composerImpl.w(-3687241)
        var rememberedScope = composerImpl.x()
        if (rememberedScope == empty) {
            rememberedScope = c4.m_2()
            composerImpl.q(rememberedScope)
        }
        composerImpl.V(false)
        val scope = rememberedScope as c4.m_2
        composerImpl.w(-3687241)
        var rememberedState = composerImpl.x()
        if (rememberedState == empty) {
            rememberedState = com.google.gson.internal.h_2.k(false)
            composerImpl.q(rememberedState)
        }
        composerImpl.V(false)
        // The pair yields the measure policy for the layout and onHelpersChanged, which is handed
        // to the options content.
        val pair = c4.k_2.u(scope, rememberedState as p1.i1_2, measurer, composerImpl)
        val measurePolicy = pair.component1() as v2.g0_2
        @Suppress("UNCHECKED_CAST")
        val onHelpersChanged = pair.component2() as () -> Unit
        v2.u_2.a(
            d3.o_2.a(fillWidth, false, LayoutSemanticsLambda(measurer)),
            x1.b_2.b(composerImpl, -819894182, OptionsContentLambda(scope, onHelpersChanged, onResult, this)),
            measurePolicy, composerImpl, 48, 0
        )
        composerImpl.V(false)
        val restartScope = composerImpl.Z()
        if (restartScope != null) {
            restartScope.d = ScaffoldRestartLambda(this, onResult, changed)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Style 1 is STYLE_NO_TITLE, combined with a transparent theme.
        setStyle(1, R.style.DialogTheme_transparent)
        // Back press and outside taps do not dismiss the dialog.
        super.isCancelable = false
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val context = requireContext()
        val composeView = ComposeView(context)
        // Composition is skipped when (changedFlags and 0xb) == 2 and composer.i() holds. For
        // example, flags 2 give 2 and may skip, while flags 3 give 3 and go to the else branch.
        composeView.setContent(x1.a_2(1721536155, { composer: p1.i_2, changedFlags: Int ->
            if ((changedFlags and 0xb) == 2 && composer.i()) {
                composer.F()
            } else {
                // The forwarder reads onResult when the user answers, so it can be assigned after
                // this view is created.
                composeDialogBody(this, ResultCallbackForwarder(this), composer, 64)
            }
        }, true))
        return composeView
    }
}
