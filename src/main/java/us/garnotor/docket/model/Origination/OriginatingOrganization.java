/*
 * An organization a case originates from, with its court office, identification code and name.
 * parentOrganization refers to another OriginatingOrganization, so organizations form a chain that
 * callers walk through that field.
 */
package us.garnotor.docket.model.Origination;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import us.garnotor.docket.model.CourtOffice;
import us.garnotor.docket.model.Participant.ParticipantName;
import us.garnotor.docket.model.StringIdentifier;

public class OriginatingOrganization implements Serializable
{
    public CourtOffice courtOffice;

    public String identificationCode;

    public ParticipantName name;

    public OriginatingOrganization parentOrganization;

    @JsonProperty(value = "id")
    public StringIdentifier ID;
}
