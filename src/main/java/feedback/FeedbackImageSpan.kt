package feedback

import android.text.style.UnderlineSpan

/** Marks the "upload image" label as a link. */
class FeedbackImageSpan : UnderlineSpan()
