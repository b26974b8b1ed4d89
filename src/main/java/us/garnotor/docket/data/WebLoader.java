/*
 * loadInBackground runs readFromServer on the loader's background thread, and readFromServer maps
 * network and HTTP failures to an error LoaderResult carrying a message for the user. A parsed
 * tree is then checked for a server "errorMessages" array, and only then handed to the subclass's
 * convertFromJson. Subclasses set url, and optionally payload, in their constructor;
 * readFromServer reads both. A non-200 response with a JSON body and no error messages still
 * reaches convertFromJson along with its status code.
 */
package us.garnotor.docket.data;

import android.content.Context;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

//Loads JSON from a web service. Sends a GET request, or a POST with the
//payload serialized as JSON when a payload is set.
public abstract class WebLoader<T> extends AsyncTaskLoader<LoaderResult<T>> {
    /**
     * Set by the subclass constructor; readFromServer opens it exactly as given, with no encoding
     * applied here.
     */
    protected String url;
    /**
     * Null means GET; any map, even an empty one, switches the request to a POST with the map
     * written as a JSON object.
     */
    protected Map<String, String> payload;

    protected WebLoader(Context context) { super (context); }

    //Error messages contained in the response body are returned as a
    //failed result; otherwise the subclass converts the JSON.
    @Override
    public LoaderResult<T> loadInBackground() {

        LoaderResult<JsonNode> result = readFromServer();

        if (result.errorMessages == null) {
            // A body with at least one of "errorMessages" counts as a failure even with status 200.
            if (result.result.has("errorMessages") && result.result.get("errorMessages").size() > 0) {
                JsonNode errorMessages = result.result.withArray("errorMessages");
                ArrayList<String> errorList = JacksonHelper.JsonArrayToArrayList_String(errorMessages);
                return new LoaderResult(errorList.toArray(new String[0]), result.statusCode);
            }

            // The status passes through unchanged, so a subclass can receive a 4xx or 5xx JSON
            // body here.
            return convertFromJson(result.result, result.statusCode);
        }
        else {
            // Rewraps the failure so its type parameter matches T; the message array and the
            // status pass through unchanged.
            return new LoaderResult(result.errorMessages, result.statusCode);
        }
    }

    private LoaderResult<JsonNode> readFromServer() {
        try {
            // openConnection only prepares the request; nothing is sent until the output stream is
            // opened or connect is called.
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();

            //Timeout is in milliseconds
            final int TIMEOUT_ONE_AND_A_HALF_MINUTES = 90000;
            // 90000 ms is 90 seconds, applied separately to connecting and to each read wait, so
            // one slow response can take longer than 90 seconds in total.
            urlConnection.setConnectTimeout(TIMEOUT_ONE_AND_A_HALF_MINUTES);
            urlConnection.setReadTimeout(TIMEOUT_ONE_AND_A_HALF_MINUTES);

            urlConnection.setDoInput(true);
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-type", "application/json");
            // Bypasses the HTTP cache, so every load goes to the server.
            urlConnection.setUseCaches(false);

            if (payload != null) {
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                {
                    OutputStream stream = urlConnection.getOutputStream();
                    try {
                        // With no charset given, the writer uses the platform default charset,
                        // which on Android is UTF-8.
                        OutputStreamWriter writer = new OutputStreamWriter(stream);
                        try {
                            JacksonHelper.getObjectMapper().writeValue(writer, payload);
                        } finally {
                            // Closing the writer flushes the JSON into the request body; close
                            // errors are ignored here and in the outer finally.
                            try { writer.close();} catch (Exception e) { /* NOP */ }
                        }
                    }
                    finally {
                        try { stream.close();} catch (Exception e) { /* NOP */ }
                    }
                }
            }

            // For a POST the connection is already open once the output stream has been obtained,
            // so this call has no further effect.
            urlConnection.connect();

            // A canceled load returns 205 with "Canceled." before the status or body is read, so
            // nothing is parsed.
            if (isLoadInBackgroundCanceled()) { return new LoaderResult("Canceled.", 205); }

            int statusCode = urlConnection.getResponseCode();

            if (statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                //We're not just returning the status code. Use a precanned message.
                return new LoaderResult(
                        "We apologize for the inconvenience, but the system is temporarily under maintenance. Please try again later.",
                        statusCode
                );
            }

            //Only an HTTP-date Retry-After header is supported; a value in
            //seconds falls back to the generic message.
            if (statusCode == 429) {
                try {
                    String retryAfterHeader = urlConnection.getHeaderField("Retry-After");
                    if (retryAfterHeader == null) {
                        // A missing header is raised as a ParseException so it shares the generic
                        // fallback message with an unparsable value.
                        throw new ParseException("Missing Retry-After header.", 0);
                    }
                    // The pattern reads the RFC 1123 HTTP-date form; Locale.US keeps the English
                    // day and month names parseable on devices set to other languages.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                    Date retryAfter = dateFormat.parse(retryAfterHeader);
                    Calendar retryAfterPlusOneMinute = Calendar.getInstance();
                    retryAfterPlusOneMinute.setTime(retryAfter);
                    // For a Retry-After of 14:30 GMT this gives 14:31, which the format below
                    // renders in the device's time zone as "2:31 PM" on a device set to GMT.
                    retryAfterPlusOneMinute.add(Calendar.MINUTE, 1);

                    return new LoaderResult(
                            String.format("Too many requests. Please wait until %1$tl:%1$tM %1$Tp to try again.", retryAfterPlusOneMinute.getTime()),
                            statusCode
                    );
                }
                catch (ParseException ex) {
                    //We're not just returning the status code. Use a precanned message.
                    return new LoaderResult("Too many requests. Please try again later.", statusCode);
                }
            }

            InputStream webStream;
            // Any status other than 200 reads the error stream, which is null when there is no
            // body, and also for a status that is not an error, such as 204.
            webStream = statusCode == HttpURLConnection.HTTP_OK ? urlConnection.getInputStream() : urlConnection.getErrorStream();
            // A status other than 200 with no body has no messages to read.
            if (webStream == null) {
                return new LoaderResult("There was a problem with the server's response. Please try again later.", statusCode);
            }
            try {
                InputStreamReader streamReader = new InputStreamReader(webStream);
                try {
                    {
                        // readTree reads the whole body; a body that is not JSON throws a Jackson
                        // exception, which is an IOException and so ends in the connection-problem
                        // message below.
                        JsonNode responseDoc = JacksonHelper.getObjectMapper().readTree(streamReader);
                        return new LoaderResult<>(responseDoc, statusCode);
                    }
                }
                finally {
                    try { streamReader.close(); } catch (Exception e) { /*NOP*/ }
                }
            }
            finally {
                try { webStream.close(); } catch (Exception e) { /*NOP*/ }
            }
        } catch (SocketTimeoutException ex) {
            // Connect and read timeouts are logged and reported as 408 so that callers see a
            // client-timeout status.
            Log.d("[WEB_MANAGER]", ex.getLocalizedMessage());
            return new LoaderResult(
                    "The connection has timed out. Please try again later.",
                    HttpURLConnection.HTTP_CLIENT_TIMEOUT
            );
        } catch (IOException ex) {
            // Every other I/O failure, including unreachable hosts and unparsable bodies, is
            // reported as 503, the same status as maintenance but with a connectivity message.
            return new LoaderResult(
                    "There was a problem establishing a connection. Please verify you are connected to the internet and try again",
                    HttpURLConnection.HTTP_UNAVAILABLE
            );
        }
    }

    //Converts the parsed JSON response into the loader's result type.
    protected abstract LoaderResult<T> convertFromJson(JsonNode jsonData, int statusCode);
}
