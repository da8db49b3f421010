package app.io

import java.io.File

/**
 * Readies the file to be written afresh: its folder is made, and a file already there is replaced
 * by an empty one.
 */
fun File.prepareFile() {
    parentFile?.mkdirs()
    if (exists()) delete()
    createNewFile()
}
