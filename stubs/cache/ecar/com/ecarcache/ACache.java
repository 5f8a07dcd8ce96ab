/*
 * Stand-in for the maker's cache library (cache.ecar.com.ecarcache): serialized objects kept as
 * files, one per key, in the app's cache directory.
 */
package cache.ecar.com.ecarcache;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import rx.Observable;

public class ACache {
    private static ACache sCache;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (sCache == null) {
            sCache = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return sCache;
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** Stores the object under the key; on failure the key is left empty. */
    public synchronized void put(String key, Serializable value) {
        File f = file(key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            f.delete();
        }
    }

    /** The stored bytes, or null when the key holds nothing. */
    public synchronized byte[] getAsBinary(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        try {
            return Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Emits the stored object, or null when the key holds nothing readable. */
    public Observable<Object> getAsObject(final String key) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                byte[] data = getAsBinary(key);
                if (data == null) return null;
                try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
                    return in.readObject();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
    }

    /** A stream over the stored bytes (the caller closes it), or null when the key holds nothing. */
    public InputStream get(String key) throws FileNotFoundException {
        File f = file(key);
        return f.exists() ? new FileInputStream(f) : null;
    }
}
