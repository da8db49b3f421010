package app.content.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.utils.AppUtils;
import imaging.ImageScaler;

/** 
 * Utility class for file I/O operations.
 * 
 *
 */
public final class FileUtils {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        String tag = AppUtils.TAG;
    }

    /**
     * Returns null for a null stream. The name uses the current millis with a .jpg suffix whatever
     * the content is.
     */
    public static File copyStreamToTempFile(Context context, InputStream is) throws IOException {

        File retFile = null;
        if (is != null) {
            byte[] buffer = new byte[8192];
            retFile = new File(context.getExternalCacheDir(), "Acme_" + System.currentTimeMillis() + "_tempFile.jpg");
            final OutputStream os = new FileOutputStream(retFile);
            try {
                int read;
                while ((read = is.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
                os.flush();
            } finally {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return retFile;
    }


    /**
     * Decodes bounds first, then decodes with a sample size, scales, and always writes PNG
     * regardless of format. PNG ignores the quality value of 100.
     */
    public static Bitmap compressBitmap(File originalFile, File compressedFile, String format) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        o.inJustDecodeBounds = true;

        //Note: we are decoding only bounds of bitmap not actual buffer
        try {
            FileInputStream inputStream = new FileInputStream(originalFile);

            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The new size we want to scale to
        final int REQUIRED_SIZE = 999;

        // Find the correct scale value. It should be the power of 2.
        int scale = o.outHeight > REQUIRED_SIZE || o.outWidth > REQUIRED_SIZE
                ? compressSize(o.outWidth, o.outHeight, REQUIRED_SIZE) : 1;

        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // Stays 1 unless a side exceeds 999.
        o2.inSampleSize = scale;

        Bitmap bitmap = ImageScaler.scale(null, format);
        try {
            FileInputStream inputStream = new FileInputStream(originalFile);
            bitmap = BitmapFactory.decodeStream(inputStream, null, o2);

            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            bitmap = ImageScaler.scale(bitmap, format);

            FileOutputStream outputStream = new FileOutputStream(compressedFile);

            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    /**
     * Returns the smallest power of two that brings the larger side to 999 or below. Example:
     * 4000x3000 gives 999/4000=0.24975, log base 0.5 is about 2.0014, ceil 3, scale 8, so 500x375.
     */
    private static int compressSize(int width, int height, int requiredMaxDimension) {
        // largest dimension of the image
        int initScale = Math.max(width, height);
        // scale needed for resizing image
        double reqScale = ((double) requiredMaxDimension) / ((double) initScale);

        int powerOfTwo = (int) Math.ceil(Math.log(reqScale) / Math.log(0.5));
        return (int) Math.pow(2, powerOfTwo);
    }


    // ==========================================================================================
    // FILE, FOLDER AND DIRECTORY OPERATIONS
    // ==========================================================================================

    /**
     * Deletes the given file, or the given directory together with all files within it. This operates
     * just like the UNIX command "rm -rf". Like that command, this method does its best to delete as
     * many files as possible and throws an {@link IOException} only after the entire directory is
     * traversed.
     *
     * <p>If this method throws, it might have succeeded in deleting some files, but not others.
     * @param path the path to delete
     * @throws IOException if the directory could not be completely deleted.
     */
    public static void deleteRecursively(File path) throws IOException {
        // A missing path is not a directory, so it falls to the file branch and throws
        // FileNotFoundException. Children are deleted before their directory.
        if (path.isDirectory()) {
            if (path.exists()) {
                if (!path.exists()) {
                    throw new IllegalArgumentException(path + " does not exist");
                }
                if (!path.isDirectory()) {
                    throw new IllegalArgumentException(path + " is not a directory");
                }
                File[] files = path.listFiles();
                if (files == null) {
                    throw new IOException("Failed to list contents of " + path);
                }

                // Only the last child failure is rethrown, and only after every child has been
                // tried.
                IOException exception = null;

                for (File file : files) {
                    try {
                        deleteRecursively(file);
                    } catch (IOException e) {
                        exception = e;
                    }
                }

                if (exception != null) {
                    throw exception;
                }
                if (!path.delete()) {
                    throw new IOException("Unable to delete directory " + path + ".");
                }
            }
        } else {
            // Existence is read before the delete to tell a missing file apart from one that could
            // not be deleted.
            boolean tryAgain = path.exists();
            if (!path.delete()) {
                if (!tryAgain) {
                    throw new FileNotFoundException("File does not exist: " + path);
                }
                throw new IOException("Unable to delete file: " + path);
            }
        }
    }

    /**
     * URIs without an authority return null. Content is copied to a temp file, and an IOException
     * also yields null.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {

        String destinationPath = null;
        if (uri.getAuthority() != null) {
            InputStream is = null;
            try {
                is = context.getContentResolver().openInputStream(uri);

                File file = copyStreamToTempFile(context, is);
                if (file != null) {
                    destinationPath = file.getPath();
                }

            } catch (IOException e) {
                // no path when the copy fails
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return destinationPath;
    }

}
