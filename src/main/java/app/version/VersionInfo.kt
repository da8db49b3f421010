/*
 * Pairs an integer code with a payload, either a Messenger or a version-name string.
 */
package app.version

import android.os.Messenger

class VersionInfo {
    var payload: Any? = null

    val code: Int

    constructor(errorModel: Messenger, code:Int) {
        payload=errorModel
        this.code=code

    }

    constructor(versionName: String,code: Int) {
        this.payload=versionName
        this.code=code
    }
}
