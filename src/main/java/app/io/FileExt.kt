package app.io

import java.io.File

/** Makes the file's folder and an empty file in its place, replacing a file already there. */
fun File.prepareFile() {
    parentFile?.mkdirs()
    if (exists()) delete()
    createNewFile()
}
