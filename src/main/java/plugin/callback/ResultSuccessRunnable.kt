package plugin.callback

import ra0.l_2

class ResultSuccessRunnable(
    val result: l_2.d_2,
    val success: Boolean
) : Runnable {
    /**
     * Passes the captured flag to result on whichever thread runs this.
     */
    override fun run() {
        result.success(success)
    }

}
