/*
 * A docket type by name and category, with its identifier read from the JSON key "id".
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class DocketType implements Serializable {

    public String name;
    @JsonProperty("id")
    public StringIdentifier ID;
    public String category;
}
