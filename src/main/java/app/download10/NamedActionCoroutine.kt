/*
 * Calls the owner's encryptFile with the stored name when run.
 */
package app.download10

class NamedActionCoroutine(
  private val owner: FileCipher,
  private val name: String
) {
  fun run() {
    owner.encryptFile(name)
  }
}
