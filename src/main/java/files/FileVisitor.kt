package files

import java.io.File

/** Told of each directory entered and left and each file met by File.walkFiles. */
interface FileVisitor {
    fun onEnter(dir: File)

    fun onFile(file: File)

    fun onExit(dir: File)
}
