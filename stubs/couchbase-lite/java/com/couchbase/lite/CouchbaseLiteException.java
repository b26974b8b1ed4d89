// Stand-in for Couchbase Lite 1.x, used by the docket app's tests and start.
package com.couchbase.lite;

public class CouchbaseLiteException extends Exception {

    public CouchbaseLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
