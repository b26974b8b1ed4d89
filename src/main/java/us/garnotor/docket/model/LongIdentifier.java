/*
 * Case-system name with a primitive long id; an absent id stays 0.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class LongIdentifier implements Serializable {
    public String caseSystem;
    @JsonProperty("id")
    public long ID;
}
