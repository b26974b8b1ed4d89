/*
 * Lazily opens one shared Couchbase Lite database for the whole process, using double-checked
 * locking so that concurrent first callers create the manager and the database only once.
 */
package us.garnotor.docket.data;

import android.content.Context;

import com.couchbase.lite.Database;
import com.couchbase.lite.Manager;
import com.couchbase.lite.android.AndroidContext;

public class CouchbaseHelper {
    /**
     * Declared volatile so that a thread checking it outside the lock sees a fully assigned
     * database.
     */
    private static volatile Database _database;
    private static Manager _manager;

    private static final String DATABASE_NAME = "paedocket";

    public static Database getDatabase(Context context) {
        if (_database == null) {
            synchronized (CouchbaseHelper.class) {
                if (_database == null) {
                    try {
                        _manager = new Manager(new AndroidContext(context), Manager.DEFAULT_OPTIONS);
                        _database = _manager.getDatabase(DATABASE_NAME);
                    } catch (Exception ex) {
                        // Any failure to open becomes an unchecked Error, so callers need no try
                        // block.
                        throw new Error("Error initializing Couchbase.", ex);
                    }
                }
            }
        }

        return _database;
    }
}
