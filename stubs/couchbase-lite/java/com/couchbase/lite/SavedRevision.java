// Stand-in for Couchbase Lite 1.x, used by the docket app's tests and start.
package com.couchbase.lite;

public class SavedRevision {

    private final Document _document;

    SavedRevision(Document document) {
        _document = document;
    }

    public Document getDocument() {
        return _document;
    }
}
