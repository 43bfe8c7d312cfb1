/*
 * Keeps a random UUID string in a file named INSTALLATION under the app's files directory,
 * creating the file if it is absent and reading it back. The string is cached in a static field
 * guarded by double-checked locking on the class, so after one successful read later calls return
 * it without disk access.
 */
package com.mivavio.users.analytics.screen_tracking;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * This class provides a random installation ID stored in the app's files
 *
 * This id changes only if app is reinstalled
 *
 */
public class Installation {
    /**
     * Volatile so that a thread skipping the lock still sees the fully written string set by
     * another thread.
     */
    public static volatile String cachedId;

    public static String readFile(File file) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        byte[] bytes = new byte[(int) raf.length()];
        raf.readFully(bytes);
        raf.close();
        // Decodes with the platform default charset, the same one getBytes uses when the id is
        // written.
        return new String(bytes);
    }

    public static String id(Context context) {
        if (cachedId == null) {
            synchronized (Installation.class) {
                // Checked again under the lock because another thread may have filled the cache
                // while this one waited.
                if (cachedId == null) {
                    File installation = new File(context.getFilesDir(), "INSTALLATION");
                    try {
                        if (!installation.exists()) {
                            FileOutputStream out = new FileOutputStream(installation);
                            String id = UUID.randomUUID().toString();
                            try {
                                out.write(id.getBytes());
                            } catch (IOException e) {
                                // No partial id is left for a later launch to read.
                                installation.delete();
                                throw e;
                            } finally {
                                out.close();
                            }
                        }
                        // Read back even right after writing, so both paths return exactly the
                        // file's content.
                        cachedId = readFile(installation);
                    } catch (Exception e) {
                        // Any IO failure becomes unchecked; cachedId stays null, so the next call
                        // tries again.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return cachedId;
    }
}
