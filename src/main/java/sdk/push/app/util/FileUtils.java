/*
 * UTF-8 text helpers: getCacheFile only builds a path, writeFile stores a string at any path, and
 * read loads a file from the app's private files folder. Every failure becomes a null or false
 * result, and streams are closed in finally through StreamUtils.closeQuietly.
 */
package sdk.push.app.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Small text files in the app's cache and files folders.
 */
public class FileUtils {

    /**
     * The file under the cache folder, its folder made if needed; null when that fails.
     */
    public static File getCacheFile(Context context, String name) {
        File dir = context.getCacheDir();
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        return new File(dir, name);
    }

    /**
     * Replaces whatever the file held before. Any failure gives false, and that includes a null
     * path or null content, since every Exception is caught.
     */
    public static boolean writeFile(String path, String content) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }

    /**
     * The text of a file the app wrote under its files folder, or null.
     */
    public static String read(Context context, String name) {
        FileInputStream in = null;
        try {
            in = context.openFileInput(name);
            return new String(StreamUtils.readBytes(in), "UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }
}
