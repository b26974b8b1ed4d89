package us.garnotor.docket.data;

import android.content.Context;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.Document;
import com.couchbase.lite.SavedRevision;
import com.couchbase.lite.UnsavedRevision;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

import us.garnotor.docket.model.CourtCase;

//Loads a court case by docket number, serving it from the Couchbase cache
//when present and caching it after a successful download otherwise.
public class CourtCaseLoader extends WebLoader<CourtCase> {
    /**
     * Not final: loadInBackground replaces it while following cached links, so afterwards it holds
     * the real docket number.
     */
    private String _docketNumber;

    public CourtCaseLoader(Context context, String docketNumber) {
        super(context);

        _docketNumber = docketNumber;

        //The docket number is part of the URL path.
        String encodedDocketNumber;
        try {
            encodedDocketNumber = URLEncoder.encode(docketNumber, StandardCharsets.UTF_8.name());

            //URLEncoder encodes spaces as '+', which is only valid in query
            //strings; use %20 for the path.
            encodedDocketNumber = encodedDocketNumber.replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException ex) {
            encodedDocketNumber = docketNumber.replaceAll(" ", "%20");
        }

        super.url = DefaultsManager.CaseRetrievalEndpoint(context) + "/" + encodedDocketNumber;
    }

    @Override
    public LoaderResult<CourtCase> loadInBackground() {
        final long currentTimeMillis = System.currentTimeMillis();
        // 1000 * 60 * 60 * 4 = 14,400,000 ms, four hours from now. The product fits in an int, and
        // link documents expire at this time.
        final Date linkExpirationDate = new Date(currentTimeMillis + (1000 * 60 * 60 * 4));

        //Follow cached links from a requested docket number to the real one,
        //refreshing the expiration of each link along the way.
        Database database = CouchbaseHelper.getDatabase(getContext());
        Document cachedCourtCase = database.getDocument(_docketNumber);

        // getProperties() is null when nothing is cached under this number. That null is what ends
        // the loop and what selects the download path below.
        while (cachedCourtCase.getProperties() != null && cachedCourtCase.getProperties().containsKey("realDocketNumber")) {
            setDocumentExpirationDate(cachedCourtCase, linkExpirationDate);
            _docketNumber = (String)cachedCourtCase.getProperties().get("realDocketNumber");
            cachedCourtCase = database.getDocument(_docketNumber);
        }

        //Nothing cached yet: download and cache the court case.
        LoaderResult<CourtCase> result;
        if (cachedCourtCase.getProperties() == null) {
            result = super.loadInBackground();
            // Only a successful download is cached. A failed result is returned as is and nothing
            // is written.
            if (result.errorMessages == null) {
                try {
                    // This is a final copy so the anonymous updaters below can read the downloaded
                    // result.
                    final LoaderResult<CourtCase> captured = result;

                    //The server returned the case under a different docket number;
                    //store a link from the requested number to the real one.
                    if (!_docketNumber.equals(captured.result.docketNumber)) {
                        SavedRevision savedRevision = cachedCourtCase.update(new Document.DocumentUpdater() {
                            @Override
                            public boolean update(UnsavedRevision newRevision) {
                                newRevision.getProperties().put("realDocketNumber", captured.result.docketNumber);
                                return true;
                            }
                        });

                        if (savedRevision != null) {
                            setDocumentExpirationDate(savedRevision.getDocument(), linkExpirationDate);
                        }

                        // From here on the case itself is stored under the real docket number. The
                        // requested number keeps only the link.
                        cachedCourtCase = database.getDocument(result.result.docketNumber);
                    }

                    SavedRevision savedRevision = cachedCourtCase.update(new Document.DocumentUpdater() {
                        @Override
                        public boolean update(UnsavedRevision newRevision) {
                            newRevision.getProperties().put("courtCase", JacksonHelper.getObjectMapper().convertValue(
                                    captured.result,
                                    new TypeReference<Map<String, Object>>() {
                                    }));
                            return true;
                        }
                    });

                    //The cached court case expires one week from now.
                    if (savedRevision != null) {
                        // 1000 * 60 * 60 * 24 * 7 = 604,800,000 ms, which still fits in an int. A
                        // much longer span would need long arithmetic to avoid overflow.
                        setDocumentExpirationDate(savedRevision.getDocument(), new Date(currentTimeMillis + (1000 * 60 * 60 * 24 * 7)));
                    }
                } catch (CouchbaseLiteException ex) {
                    throw new Error("Error caching court case.", ex);
                }
            }
        }
        else {
            // A cache hit is reported with status 200, the same as a fresh download.
            result = new LoaderResult<>(JacksonHelper.getObjectMapper().convertValue(
                    cachedCourtCase.getProperties().get("courtCase"),
                    CourtCase.class),
                    HttpURLConnection.HTTP_OK);
        }

        return result;
    }

    //This could throw an exception
    //if the background load is canceled.
    private void setDocumentExpirationDate(Document document, Date expirationDate) {
        try {
            document.setExpirationDate(expirationDate);
        } catch (IllegalStateException ex) {
            // Only a failure during cancellation is swallowed. Otherwise the exception still
            // reaches the caller.
            if (!isLoadInBackgroundCanceled()) {
                throw ex;
            }
        }
    }

    @Override
    protected LoaderResult<CourtCase> convertFromJson(JsonNode jsonData, int statusCode) {
        // A tree that cannot be mapped to CourtCase becomes a failed result with status 500. The
        // real status code is dropped.
        try {
            CourtCase courtCase = JacksonHelper.getObjectMapper().treeToValue(jsonData, CourtCase.class);
            return new LoaderResult<>(courtCase, statusCode);
        } catch (JsonProcessingException ex) {
            return new LoaderResult<>("There was a problem loading this docket. Please try again later.", HttpURLConnection.HTTP_INTERNAL_ERROR);
        }
    }

}
