/*
 * Decrypts through the owner, opens a stream on the output, then deletes that output even if
 * opening fails.
 */
package app.download10

import java.io.File
import java.io.FileInputStream

class FileStreamCoroutine(
  private val owner: FileCipher,
  private val file: File
) {
  fun run(): FileInputStream {
    val decrypted = owner.decryptFile(file)
    try {
      return FileInputStream(decrypted)
    } finally {
      decrypted.delete()
    }
  }
}
