// Stand-in for Couchbase Lite 1.x, used by the docket app's tests and start. Each document is a
// JSON file {"properties": {...}, "expiration": <epoch millis or null>} in the database folder,
// named by the URL-encoded document id. Expired documents read as absent.
package com.couchbase.lite;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

public class Database {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static final String SUFFIX = ".json";

    private final File _dir;

    Database(File dir) {
        _dir = dir;
    }

    /** Returns the document, which has null properties until first saved. */
    public Document getDocument(String id) {
        return new Document(this, id);
    }

    /** Returns null when the document was never saved or has expired. */
    public Document getExistingDocument(String id) {
        return read(id) == null ? null : new Document(this, id);
    }

    /** Deletes the files of expired documents. */
    public void compact() throws CouchbaseLiteException {
        File[] files = _dir.listFiles((dir, name) -> name.endsWith(SUFFIX));
        if (files == null) {
            throw new CouchbaseLiteException("Cannot list " + _dir, null);
        }
        for (File file : files) {
            try {
                if (isExpired(MAPPER.readValue(file, Map.class))) {
                    Files.deleteIfExists(file.toPath());
                }
            } catch (IOException ex) {
                throw new CouchbaseLiteException("Cannot compact " + file, ex);
            }
        }
    }

    /** The stored record of the document, or null when absent or expired. */
    @SuppressWarnings("unchecked")
    Map<String, Object> read(String id) {
        File file = fileFor(id);
        if (!file.isFile()) {
            return null;
        }
        try {
            Map<String, Object> record = MAPPER.readValue(file, Map.class);
            return isExpired(record) ? null : record;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Replaces the document's file in one step, so readers never see a partly written file. */
    void write(String id, Map<String, Object> properties, Object expiration) throws IOException {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("properties", properties);
        record.put("expiration", expiration);
        Path temp = Files.createTempFile(_dir.toPath(), "doc", ".tmp");
        MAPPER.writeValue(temp.toFile(), record);
        Files.move(temp, fileFor(id).toPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
    }

    private File fileFor(String id) {
        return new File(_dir, URLEncoder.encode(id, StandardCharsets.UTF_8) + SUFFIX);
    }

    private static boolean isExpired(Map<?, ?> record) {
        Object expiration = record.get("expiration");
        return expiration != null && ((Number) expiration).longValue() <= System.currentTimeMillis();
    }
}
