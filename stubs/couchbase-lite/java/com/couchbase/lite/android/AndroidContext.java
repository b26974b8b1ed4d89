// Stand-in for Couchbase Lite 1.x, used by the docket app's tests and start.
package com.couchbase.lite.android;

import android.content.Context;

import java.io.File;

public class AndroidContext {

    private final Context _context;

    public AndroidContext(Context context) {
        _context = context;
    }

    /** The app's files folder, under which the databases are stored. */
    public File getFilesDir() {
        return _context.getFilesDir();
    }
}
