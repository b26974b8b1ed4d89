/*
 * Describes where a case came from: the originating case summary, document number and
 * organization, plus two OriginatingAuthority slots, initialOriginatingAuthority and
 * originatingAuthority. ltn and otn are kept as raw strings.
 */
package us.garnotor.docket.model.Origination;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import us.garnotor.docket.model.CourtCaseSummary;
import us.garnotor.docket.model.IntegerIdentifier;

public class CaseOrigination implements Serializable
{
    public String ltn;

    public OriginatingAuthority initialOriginatingAuthority;

    public OriginatingAuthority originatingAuthority;

    public CourtCaseSummary originatingCase;

    public String originatingDocumentNumber;

    public OriginatingOrganization originatingOrganization;

    public String otn;

    @JsonProperty(value = "id")
    public IntegerIdentifier ID;
}
