/*
 * Encrypts and decrypts files with AES/CBC/PKCS5Padding under the single key given to the
 * constructor. encryptFile streams the source through a CipherOutputStream into a sibling ".enc"
 * file, then renames that file over the source path, so the file ends up encrypted in place.
 * encryptAsync runs encryptFile off the main thread. decryptFile leaves the encrypted file
 * untouched and returns a new decrypted sibling copy.
 */
package app.download10

import android.util.Log
import app.io.prepareFile
import logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class FileCipher(private val key: SecretKey) {
    fun decryptFile(file: File): File {
        AppLogger.tree.tag("FileCryptographyUtils").log("decrypting file : " + file.getAbsoluteFile());
        // The extension starts at the last dot, so a path without a dot makes substring throw. For
        // "/data/clip.mp4" the extension is ".mp4" and the copy becomes "/data/cliptemp.mp4".
        val extension = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
        // The decrypted copy is written next to the encrypted file, with "temp" before the extension
        val tempPath = file.getAbsolutePath().replace(extension, "temp" + extension);
        val tempFile = File(tempPath);
        tempFile.prepareFile();
        // Mode 2 below is Cipher.DECRYPT_MODE, and the padding must match the one used in
        // encryptFile or the final block fails to unpad.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key bytes double as the IV
        cipher.init(2, key, IvParameterSpec(key.getEncoded()));

        FileInputStream(file).use { fileInputStream ->
        FileOutputStream(tempFile).use { fileOutputStream ->
        CipherInputStream(fileInputStream, cipher).use { cipherInputStream ->
        val buffer = ByteArray(4096);
        // Each read yields up to 4096 decrypted bytes and returns -1 at the end of the stream,
        // which ends the loop.
        while (true) {
            val read = cipherInputStream.read(buffer);
            if (read < 0) break;
            fileOutputStream.write(buffer, 0, read);
        }
        fileOutputStream.flush();
        fileOutputStream.close();
        cipherInputStream.close();
        fileInputStream.close();
        } } }

        return tempFile;
    }

    /**
     * Runs encryptFile on Dispatchers.Default, then calls onComplete on the main thread with true
     * on success or false for any exception, which encryptFile logs and rethrows.
     */
    fun encryptAsync(path: String, onComplete : (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                encryptFile(path)
                withContext(Dispatchers.Main) {
                    onComplete(true)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onComplete(false)
                }
            }
        }
    }

    fun encryptFile(
        path: String
    ) {
        try {
            AppLogger.tree.tag("FileCryptographyUtils").log("encrypting file : $path");
            // For "/data/clip.mp4" the cipher text goes to "/data/clip.enc", and a path without a
            // dot makes substring throw.
            val extension = path.substring(path.lastIndexOf("."))
            val file = File(path.replace(extension, ".enc"));
            file.prepareFile();

            // Mode 1 below is Cipher.ENCRYPT_MODE.
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key bytes double as the IV
            cipher.init(1, key, IvParameterSpec(key.encoded));

            FileInputStream(File(path)).use { fileInputStream ->
            FileOutputStream(file).use { fileOutputStream ->
            CipherOutputStream(fileOutputStream, cipher).use { cipherOutputStream ->
            val buffer = ByteArray(4096);

            while (true) {
                val read = fileInputStream.read(buffer);
                if (read < 0) break;
                cipherOutputStream.write(buffer, 0, read);
            };

            cipherOutputStream.flush();
            cipherOutputStream.close();
            fileOutputStream.close();
            fileInputStream.close();
            } } }

            // The encrypted copy takes the place of the original file
            file.renameTo(File(path))

        } catch (e: Exception) {
            Log.e("EncryptingFileException",e.toString());
            // Rethrown so that encryptAsync can report false.
            throw e
        }
    }
}
