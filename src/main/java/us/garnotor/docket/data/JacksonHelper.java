package us.garnotor.docket.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The one ObjectMapper for the model. Dates are written and read as yyyy-MM-dd'T'HH:mm:ss, the
 * form CourtCase.getSummary and Utilities.dateString use.
 */
public class JacksonHelper {
    private static ObjectMapper _objectMapper;

    public static synchronized ObjectMapper getObjectMapper() {
        if (_objectMapper == null) {
            _objectMapper = new ObjectMapper();
            // The model is its public fields: helper methods such as CourtCase.getSummary are not
            // written, so what is written reads back.
            _objectMapper.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE);
            _objectMapper.setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE);
            _objectMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US));
        }
        return _objectMapper;
    }

    public static ArrayList<String> JsonArrayToArrayList_String(JsonNode jsonArray) {
        ArrayList<String> list = new ArrayList<>();
        for (JsonNode item : jsonArray) {
            list.add(item.asText());
        }
        return list;
    }
}
