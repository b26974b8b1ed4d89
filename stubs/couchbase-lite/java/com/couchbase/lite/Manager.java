// Stand-in for Couchbase Lite 1.x, used by the docket app's tests and start. Databases are
// folders under <files dir>/couchbase/.
package com.couchbase.lite;

import com.couchbase.lite.android.AndroidContext;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class Manager {

    /** No options are needed; kept so callers can pass it as with the real library. */
    public static final Object DEFAULT_OPTIONS = new Object();

    private final File _dir;

    public Manager(AndroidContext context, Object options) throws IOException {
        _dir = new File(context.getFilesDir(), "couchbase");
        Files.createDirectories(_dir.toPath());
    }

    public Database getDatabase(String name) throws CouchbaseLiteException {
        File dir = new File(_dir, name);
        try {
            Files.createDirectories(dir.toPath());
        } catch (IOException ex) {
            throw new CouchbaseLiteException("Cannot open database " + name, ex);
        }
        return new Database(dir);
    }
}
