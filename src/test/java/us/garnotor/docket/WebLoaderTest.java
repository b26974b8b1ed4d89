/*
 * Checks how JsonLoader turns failed and error-bearing answers into a LoaderResult's statusCode,
 * errorMessages and result. Each test starts a JDK HttpServer on loopback that answers every path
 * with one status, an optional Retry-After header and a fixed body, then calls loadInBackground
 * directly on the test thread. The server field holds the latest server; tests that serve more
 * than once call tearDown between loads to stop the previous one, and the @After method stops the
 * last.
 */
package us.garnotor.docket;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import us.garnotor.docket.data.JsonLoader;
import us.garnotor.docket.data.LoaderResult;

import static org.junit.Assert.*;

/** WebLoader's error paths against a server that answers each path with its own status. */
@RunWith(RobolectricTestRunner.class)
public class WebLoaderTest {
    private HttpServer server;

    /**
     * Port 0 takes any free port; the returned URL's /x path is answered like every other path.
     */
    private String serve(int status, String retryAfter, String body) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (retryAfter != null) exchange.getResponseHeaders().add("Retry-After", retryAfter);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body at all, so an empty body tests a response without one.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/x";
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    private static LoaderResult<JsonNode> load(String url) {
        // Runs the load synchronously, so the result can be checked straight away.
        return new JsonLoader(AppDriver.context(), url).loadInBackground();
    }

    @Test
    public void unavailableShowsTheMaintenanceMessage() throws IOException {
        // A 503 keeps its status and carries the maintenance message.
        LoaderResult<JsonNode> result = load(serve(503, null, "{}"));
        assertEquals(503, result.statusCode);
        assertTrue(result.errorMessages[0].contains("temporarily under maintenance"));
    }

    @Test
    public void tooManyRequestsNamesTheRetryTimePlusOneMinuteOnlyForAnHttpDate() throws IOException {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // GMT is made the default zone so the retry time prints predictably, and the finally block
        // restores the old zone.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT"));
        try {
            LoaderResult<JsonNode> result = load(serve(429, "Wed, 21 Oct 2026 07:28:00 GMT", "{}"));
            // The date 07:28:00 GMT plus one minute gives 7:29 AM.
            assertEquals("Too many requests. Please wait until 7:29 AM to try again.", result.errorMessages[0]);
            tearDown();
            // A Retry-After given in seconds, or none at all, gets the generic message.
            assertEquals("Too many requests. Please try again later.", load(serve(429, "120", "{}")).errorMessages[0]);
            tearDown();
            assertEquals("Too many requests. Please try again later.", load(serve(429, null, "{}")).errorMessages[0]);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void errorMessagesInABodyFailEvenWithStatus200() throws IOException {
        // Messages in the body fail the load even at status 200, keeping their order and leaving
        // result null.
        LoaderResult<JsonNode> result = load(serve(200, null, "{\"errorMessages\":[\"First\",\"Second\"]}"));
        assertArrayEquals(new String[] {"First", "Second"}, result.errorMessages);
        assertNull(result.result);
        tearDown();
        assertEquals("Missing", load(serve(404, null, "{\"errorMessages\":[\"Missing\"]}")).errorMessages[0]);
        tearDown();
        // An empty errorMessages array counts as no errors, giving null.
        assertNull(load(serve(200, null, "{\"errorMessages\":[]}")).errorMessages);
        tearDown();
        // A 404 with no body reports the response problem and keeps the 404 status.
        result = load(serve(404, null, ""));
        assertEquals(404, result.statusCode);
        assertTrue(result.errorMessages[0].startsWith("There was a problem with the server's response."));
    }

    @Test
    public void noConnectionAsksToCheckTheConnection() {
        // Nothing listens on port 9, so the loader reports 503 with the connection message.
        LoaderResult<JsonNode> result = load("http://127.0.0.1:9/x");
        assertEquals(503, result.statusCode);
        assertTrue(result.errorMessages[0].startsWith("There was a problem establishing a connection."));
    }
}
