/*
 * Names a case category and its docket type, with its id taken from the JSON key "id".
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CaseCategory implements Serializable {

    public DocketType docketType;
    public String name;
    @JsonProperty("id")
    public IntegerIdentifier ID;
}
