/*
 * One charged offense on a case, with its statute, grade, dates and related property details.
 * sequenceNumber is a nullable Integer, while isLead defaults to false when absent.
 */
package us.garnotor.docket.model.Offense;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

import us.garnotor.docket.model.IntegerIdentifier;

public class Offense implements Serializable
{
    public String description;

    public String grade;

    public boolean isLead;

    public Date issueDate;

    public String ltn;

    public Date offenseDate;

    public String otn;

    /**
     * Stays null unless property details are supplied.
     */
    public OffenseProperty propertyInformation;

    public Integer sequenceNumber;

    public String statuteDescription;

    public String statuteName;

    @JsonProperty(value = "id")
    public IntegerIdentifier ID;
}
