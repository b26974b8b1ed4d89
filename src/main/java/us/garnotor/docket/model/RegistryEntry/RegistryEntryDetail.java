package us.garnotor.docket.model.RegistryEntry;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

import us.garnotor.docket.model.StringIdentifier;

// A detail of a registry entry; the detail text is a list of lines.
public class RegistryEntryDetail implements Serializable{

        @JsonProperty("id")
        public StringIdentifier ID;

        public String type;
        /**
         * One string per line of the detail text; the list starts empty rather than null.
         */
        public ArrayList<String> textLines = new ArrayList<String>();   // RE detail value.
}
