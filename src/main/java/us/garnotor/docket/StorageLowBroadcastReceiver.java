/*
 * Compacts the app's Couchbase Lite database when this broadcast arrives, to free storage; a
 * failed compaction is ignored.
 */
package us.garnotor.docket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.couchbase.lite.CouchbaseLiteException;

import us.garnotor.docket.data.CouchbaseHelper;

public class StorageLowBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            CouchbaseHelper.getDatabase(context).compact();
        } catch (CouchbaseLiteException e) {
            // compaction is best effort, don't need to care about it
        }
    }
}
