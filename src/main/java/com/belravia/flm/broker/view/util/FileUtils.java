/*
 * File helpers for update downloads, integrity checks and saving images: a download folder under
 * the app's external files, an MD5 of a file's bytes, and JPEG export to the shared Pictures
 * folder.
 */
package com.belravia.flm.broker.view.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.belravia.flm.broker.utils.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {

    /** Update downloads: FlmManager/consumer/download in the app's external files (shared through the FileProvider). */
    public static String getDownloadDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), Constant.STR_DOWNLOAD_DIR_PATH);
        // mkdirs runs on every lookup; on an existing folder it does nothing, so the same path
        // comes back each time.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Lower-case hex MD5 of the file, "" when it cannot be read. */
    public static String getFileHash(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            // Reads the file in 8 KB chunks, so a large APK is never held whole in memory.
            for (int n; (n = in.read(buffer)) != -1; ) {
                md5.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                // %02x gives two chars per byte, zero-padded and unsigned for negative bytes, so
                // the 16-byte digest always becomes 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Saves the bitmap as JPEG into the public Pictures folder. */
    public static File saveBitmap(Bitmap bitmap, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality; the File is returned whether or not the
            // write succeeded.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
