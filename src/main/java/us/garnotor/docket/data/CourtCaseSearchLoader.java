/*
 * Runs a case search and turns the JSON answer into CourtCaseSearchResults. The search parameters
 * are POSTed as the JSON payload to the search endpoint read from preferences. The response tree
 * is split into an id, a list of case summaries and the option lists for four filters.
 */
package us.garnotor.docket.data;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import us.garnotor.docket.model.CourtCaseSummary;

public class CourtCaseSearchLoader extends WebLoader<CourtCaseSearchResults> {
    public CourtCaseSearchLoader(Context context, Map<String, String> parameters) {
        super(context);

        super.url = DefaultsManager.CaseSearchEndpoint(context);
        // A non-null payload makes WebLoader send a POST with these parameters as a JSON object
        // instead of a GET.
        super.payload = parameters;
    }

    @Override
    protected LoaderResult<CourtCaseSearchResults> convertFromJson(JsonNode jsonData, int statusCode) {
        try
        {
            CourtCaseSearchResults courtCaseSearchResults = new CourtCaseSearchResults();
            courtCaseSearchResults.id = jsonData.get("id").asText();

            courtCaseSearchResults.summaries = new ArrayList<>();
            // For a JSON object response, withArray returns the existing "results" array, or adds
            // an empty one when the field is missing, so a response without results yields an
            // empty summaries list.
            JsonNode summaries = jsonData.withArray("results");
            for (JsonNode summary : summaries) {
                courtCaseSearchResults.summaries.add(JacksonHelper.getObjectMapper().treeToValue(summary, CourtCaseSummary.class));
            }

            // Each filter name maps to the values the server reports as usable with it; the keys
            // are the JSON field names themselves.
            courtCaseSearchResults.usableFiltersAndValues = new HashMap<>();
            courtCaseSearchResults.usableFiltersAndValues.put("caseStatusNameOptions", JacksonHelper.JsonArrayToArrayList_String(jsonData.withArray("caseStatusNameOptions")));
            courtCaseSearchResults.usableFiltersAndValues.put("courtNameOptions", JacksonHelper.JsonArrayToArrayList_String(jsonData.withArray("courtNameOptions")));
            courtCaseSearchResults.usableFiltersAndValues.put("courtOfficeNameOptions", JacksonHelper.JsonArrayToArrayList_String(jsonData.withArray("courtOfficeNameOptions")));
            courtCaseSearchResults.usableFiltersAndValues.put("docketTypeNameOptions", JacksonHelper.JsonArrayToArrayList_String(jsonData.withArray("docketTypeNameOptions")));

            return new LoaderResult<>(courtCaseSearchResults, statusCode);
    } catch (JsonProcessingException ex) {
        // A treeToValue failure on any single summary discards the whole response and reports this
        // generic message with status 500.
        return new LoaderResult<>("There was a problem loading the search results. Please try again later.", HttpURLConnection.HTTP_INTERNAL_ERROR);
    }
    }
}
