/*
 * A named municipality within a county, identified through the JSON key "id".
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Municipality implements Serializable {
    public County county;
    public String name;
    @JsonProperty("id")
    public IntegerIdentifier ID;
}
