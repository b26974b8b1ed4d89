// Stand-in for Couchbase Lite 1.x, used by the docket app's tests and start.
package com.couchbase.lite;

import java.util.Map;

public class UnsavedRevision {

    private final Map<String, Object> _properties;

    UnsavedRevision(Map<String, Object> properties) {
        _properties = properties;
    }

    /** The mutable properties to be saved. */
    public Map<String, Object> getProperties() {
        return _properties;
    }
}
