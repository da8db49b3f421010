/*
 * Runs the owner's decryptFile on one file and returns its result.
 */
package app.download10

import java.io.File

class FileReadCoroutine(
  private val owner: FileCipher,
  private val file: File
) {
  fun run(): File {
    return owner.decryptFile(file)
  }
}
