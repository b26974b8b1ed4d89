package us.garnotor.docket.model.RegistryEntry;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

import us.garnotor.docket.model.StringIdentifier;

//  A comment on a registry entry; the comment text is a list of lines.

public class RegistryEntryComment implements Serializable {

        /**
         * Unlike most model IDs this is a StringIdentifier, mapped to the JSON key "id".
         */
        @JsonProperty("id")
        public StringIdentifier ID;

        public String type;
        public ArrayList<String> commentLines = new ArrayList<String>();
}
