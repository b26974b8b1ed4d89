// A stand-in for the court web service, for the docket app's tests and start. It serves the service
// catalog, the case search and the case retrieval from the data files under its data folder:
// information.json (the information texts), renumbered.json (old docket number -> current one) and
// cases/<docket number, spaces as _>.json (one court case each, as the app's CourtCase reads it).
package courtservice;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public class CourtService {
    private static final String CATALOG_APP_ID = "YOUR_SERVICE_CATALOG_APP_ID";
    private static final String[] CRITERIA = {"participantLastName", "participantFirstName", "dateOfBirth",
            "stateIdentificationNumber", "offenseTrackingNumber", "policeIncidentNumber", "organizationName"};

    private final ObjectMapper _mapper = new ObjectMapper();
    private final AtomicInteger _searchIds = new AtomicInteger();
    private final File _dataDir;
    private final HttpServer _server;

    private CourtService(int port) throws IOException {
        _dataDir = new File("stubs/court-service/data");
        _server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        _server.createContext("/", this::handle);
    }

    /** Starts the service on 127.0.0.1; port 0 takes any free port. */
    public static CourtService start(int port) {
        try {
            CourtService service = new CourtService(port);
            service._server.start();
            return service;
        } catch (IOException ex) {
            throw new IllegalStateException("Cannot start the court service on port " + port, ex);
        }
    }

    public int port() { return _server.getAddress().getPort(); }

    public static void main(String[] args) {
        CourtService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Court service catalog: http://127.0.0.1:" + service.port() + "/" + CATALOG_APP_ID);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            if (method.equals("GET") && path.endsWith("/" + CATALOG_APP_ID)) {
                send(exchange, 200, catalog(host));
            } else if (method.equals("POST") && path.equals("/cases/search")) {
                JsonNode payload = _mapper.readTree(exchange.getRequestBody());
                send(exchange, 200, search(payload == null ? _mapper.createObjectNode() : payload));
            } else if (method.equals("GET") && path.startsWith("/cases/")) {
                String docketNumber = URLDecoder.decode(path.substring("/cases/".length()), StandardCharsets.UTF_8);
                String current = read("renumbered.json").path(docketNumber).asText(docketNumber);
                File file = caseFile(current);
                if (file.isFile()) {
                    send(exchange, 200, Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, errors("No docket was found with the number " + docketNumber + "."));
                }
            } else {
                send(exchange, 404, errors("Not found: " + method + " " + path));
            }
        } catch (IllegalArgumentException ex) {
            send(exchange, 400, errors(ex.getMessage()));
        } catch (Exception ex) {
            ex.printStackTrace();
            send(exchange, 500, errors("The court service failed: " + ex));
        }
    }

    private byte[] catalog(String host) throws IOException {
        ObjectNode catalog = _mapper.createObjectNode();
        ArrayNode services = catalog.putArray("services");
        services.addObject().put("name", "CaseSearch").put("href", host + "/cases/search");
        services.addObject().put("name", "CaseRetrieval").put("href", host + "/cases");
        ArrayNode sections = catalog.putArray("informationSections");
        // information.json is read at each request, so a changed terms text shows at the next sync.
        for (Map.Entry<String, JsonNode> section : read("information.json").properties()) {
            sections.addObject().put("title", section.getKey()).put("text", section.getValue().asText());
        }
        return _mapper.writeValueAsBytes(catalog);
    }

    private byte[] search(JsonNode payload) throws IOException {
        boolean anyCriterion = false;
        for (String key : CRITERIA) {
            anyCriterion |= !text(payload, key).isEmpty();
        }
        if (!anyCriterion) {
            throw new IllegalArgumentException("At least one search criterion is required.");
        }
        String dob = text(payload, "dateOfBirth");
        LocalDate dateOfBirth = dob.isEmpty() ? null : date(dob, "The Date of Birth is invalid.");

        List<JsonNode> matches = new ArrayList<>();
        File[] files = new File(_dataDir, "cases").listFiles((dir, name) -> name.endsWith(".json"));
        if (files != null) {
            for (File file : files) {
                JsonNode courtCase = _mapper.readTree(file);
                if (matchesCriteria(courtCase, payload, dateOfBirth)) matches.add(courtCase);
            }
        }
        // Newest filing first, then by docket number.
        matches.sort(Comparator.comparing((JsonNode c) -> c.path("filingDate").asText()).reversed()
                .thenComparing(c -> c.path("docketNumber").asText()));

        ObjectNode answer = _mapper.createObjectNode();
        answer.put("id", Integer.toString(_searchIds.incrementAndGet()));
        ArrayNode results = answer.putArray("results");
        // The option lists come from the matches before the filters.
        options(answer, "caseStatusNameOptions", matches, CourtService::statusName);
        options(answer, "courtNameOptions", matches, CourtService::courtName);
        options(answer, "courtOfficeNameOptions", matches, CourtService::courtOfficeName);
        options(answer, "docketTypeNameOptions", matches, CourtService::docketTypeName);

        String begin = text(payload, "dateFiledRangeBegin");
        String end = text(payload, "dateFiledRangeEnd");
        LocalDate filedAfter = begin.isEmpty() ? null : date(begin, "The Filed After date is invalid.");
        LocalDate filedBefore = end.isEmpty() ? null : date(end, "The Filed Before date is invalid.");
        List<JsonNode> filtered = new ArrayList<>();
        for (JsonNode c : matches) {
            LocalDate filed = isoDate(c.path("filingDate").asText());
            if (filter(payload, "caseStatusName", statusName(c)) && filter(payload, "courtName", courtName(c))
                    && filter(payload, "courtOfficeName", courtOfficeName(c)) && filter(payload, "docketTypeName", docketTypeName(c))
                    && (filedAfter == null || (filed != null && !filed.isBefore(filedAfter)))
                    && (filedBefore == null || (filed != null && !filed.isAfter(filedBefore)))) {
                filtered.add(c);
            }
        }

        // startIndex and endIndex are both inclusive; an empty startIndex reads 0.
        String start = text(payload, "startIndex");
        String last = text(payload, "endIndex");
        int from = start.isEmpty() ? 0 : Integer.parseInt(start);
        int to = last.isEmpty() ? filtered.size() - 1 : Math.min(Integer.parseInt(last), filtered.size() - 1);
        for (int i = from; i <= to; i++) {
            JsonNode c = filtered.get(i);
            ObjectNode summary = results.addObject();
            for (String field : new String[]{"courtOffice", "filingDate", "docketNumber", "shortCaption", "statusName", "id", "href"}) {
                if (c.has(field)) summary.set(field, c.get(field));
            }
        }
        return _mapper.writeValueAsBytes(answer);
    }

    // Every criterion given must match. Names and date of birth must match the same participant.
    private static boolean matchesCriteria(JsonNode c, JsonNode payload, LocalDate dateOfBirth) {
        String lastName = text(payload, "participantLastName");
        String firstName = text(payload, "participantFirstName");
        String sid = text(payload, "stateIdentificationNumber");
        String organization = text(payload, "organizationName").toLowerCase(Locale.US);
        if (!text(payload, "offenseTrackingNumber").isEmpty()
                && !same(c.path("primaryOtn").asText(null), text(payload, "offenseTrackingNumber"))) return false;
        if (!text(payload, "policeIncidentNumber").isEmpty()
                && !same(c.path("primaryPoliceIncidentNo").asText(null), text(payload, "policeIncidentNumber"))) return false;
        if (lastName.isEmpty() && firstName.isEmpty() && dateOfBirth == null && sid.isEmpty() && organization.isEmpty()) return true;
        for (JsonNode participant : c.path("caseParticipants")) {
            JsonNode name = participant.path("participantName");
            boolean match = startsWith(name.path("lastName").asText(""), lastName)
                    && startsWith(name.path("firstName").asText(""), firstName)
                    && (dateOfBirth == null || dateOfBirth.equals(isoDate(participant.path("primaryDateOfBirth").asText())))
                    && (organization.isEmpty() || name.path("displayName").asText("").toLowerCase(Locale.US).contains(organization)
                        || name.path("lastName").asText("").toLowerCase(Locale.US).contains(organization));
            if (match && !sid.isEmpty()) {
                boolean sidMatch = same(participant.path("primarySid").asText(null), sid);
                for (JsonNode alias : participant.path("aliasSids")) sidMatch |= same(alias.asText(null), sid);
                match = sidMatch;
            }
            if (match) return true;
        }
        return false;
    }

    private static String statusName(JsonNode c) { return c.path("statusName").asText(null); }
    private static String courtName(JsonNode c) { return c.path("courtOffice").path("court").path("displayName").asText(null); }
    private static String courtOfficeName(JsonNode c) { return c.path("courtOffice").path("displayName").asText(null); }
    private static String docketTypeName(JsonNode c) { return c.path("caseCategory").path("docketType").path("name").asText(null); }

    private static void options(ObjectNode answer, String key, List<JsonNode> matches, Function<JsonNode, String> value) {
        TreeSet<String> values = new TreeSet<>();
        for (JsonNode c : matches) {
            String v = value.apply(c);
            if (v != null && !v.isEmpty()) values.add(v);
        }
        ArrayNode array = answer.putArray(key);
        values.forEach(array::add);
    }

    private static boolean filter(JsonNode payload, String key, String value) {
        String wanted = text(payload, key);
        return wanted.isEmpty() || wanted.equals(value);
    }

    private static boolean startsWith(String value, String prefix) {
        return value.toLowerCase(Locale.US).startsWith(prefix.toLowerCase(Locale.US));
    }

    // Identifiers compare without case and spaces.
    private static boolean same(String value, String wanted) {
        return value != null && value.replace(" ", "").equalsIgnoreCase(wanted.replace(" ", ""));
    }

    private static String text(JsonNode payload, String key) {
        return payload.path(key).asText("").trim();
    }

    // Dates as the app sends them: typed in US short form (1/15/80) or picked (01/15/1980).
    private static LocalDate date(String value, String error) {
        SimpleDateFormat format = new SimpleDateFormat("M/d/yy", Locale.US);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(value, position);
        if (date == null || position.getIndex() != value.length()) throw new IllegalArgumentException(error);
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    // Case file dates look like 2023-03-01T00:00:00.
    private static LocalDate isoDate(String value) {
        return value.length() < 10 ? null : LocalDate.parse(value.substring(0, 10));
    }

    private File caseFile(String docketNumber) {
        return new File(new File(_dataDir, "cases"), docketNumber.replace(' ', '_') + ".json");
    }

    private JsonNode read(String name) throws IOException {
        File file = new File(_dataDir, name);
        return file.isFile() ? _mapper.readTree(file) : _mapper.createObjectNode();
    }

    private byte[] errors(String message) throws IOException {
        ObjectNode body = _mapper.createObjectNode();
        body.putArray("errorMessages").add(message);
        return _mapper.writeValueAsBytes(body);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
