package us.garnotor.docket.data;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

//Loads a response as a raw JSON tree instead of a model,
//for example the service catalog.
public class JsonLoader extends WebLoader<JsonNode> {
    /**
     * The url is used exactly as given. payload stays null, so the request is a GET.
     */
    public JsonLoader(Context context, String url) {
        super(context);

        super.url = url;
    }

    @Override
    protected LoaderResult<JsonNode> convertFromJson(JsonNode jsonData, int statusCode) {
        // The tree is passed through unchanged with the server's status code.
        return new LoaderResult<JsonNode>(jsonData, statusCode);
    }
}
