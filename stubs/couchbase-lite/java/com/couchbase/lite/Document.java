// Stand-in for Couchbase Lite 1.x, used by the docket app's tests and start. A document reads its
// file on every call, so every Manager over the same folder sees the same data.
package com.couchbase.lite;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class Document {

    public interface DocumentUpdater {
        boolean update(UnsavedRevision newRevision);
    }

    private final Database _database;

    private final String _id;

    Document(Database database, String id) {
        _database = database;
        _id = id;
    }

    /** The saved properties, or null when never saved or expired. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getProperties() {
        Map<String, Object> record = _database.read(_id);
        return record == null ? null : (Map<String, Object>) record.get("properties");
    }

    /**
     * Hands the updater a mutable copy of the current properties (empty when none); saves it if
     * the updater returns true. The expiration date is kept.
     */
    @SuppressWarnings("unchecked")
    public SavedRevision update(DocumentUpdater updater) throws CouchbaseLiteException {
        Map<String, Object> record = _database.read(_id);
        Map<String, Object> properties = new LinkedHashMap<>();
        Object expiration = null;
        if (record != null) {
            properties.putAll((Map<String, Object>) record.get("properties"));
            expiration = record.get("expiration");
        }
        UnsavedRevision newRevision = new UnsavedRevision(properties);
        if (!updater.update(newRevision)) {
            return null;
        }
        try {
            _database.write(_id, newRevision.getProperties(), expiration);
        } catch (IOException ex) {
            throw new CouchbaseLiteException("Cannot save document " + _id, ex);
        }
        return new SavedRevision(this);
    }

    /** Sets when the document expires (null: never). Does nothing to an unsaved document. */
    @SuppressWarnings("unchecked")
    public void setExpirationDate(Date date) {
        Map<String, Object> record = _database.read(_id);
        if (record == null) {
            return;
        }
        try {
            _database.write(_id, (Map<String, Object>) record.get("properties"), date == null ? null : date.getTime());
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
