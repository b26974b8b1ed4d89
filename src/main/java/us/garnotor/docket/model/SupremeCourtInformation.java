/*
 * Serializable holder of dates, docket numbers, dispositions and court names, plus four lists for
 * order text lines, comment lines and panel member names; it holds values assigned elsewhere and
 * computes nothing.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import us.garnotor.docket.model.Participant.ParticipantName;

public class SupremeCourtInformation implements Serializable {

    @JsonProperty(value = "id")
    public IntegerIdentifier ID;
    public String                       reArgumentDisposition;
    public Date                         reArgumentDeniedDate;
    public Date                         allocaturGrantDate;
    public String                       allocaturDocketNumber;
    /**
     * Each list starts empty rather than null, so lines can be appended directly; the Date and
     * String fields stay null until set.
     */
    public ArrayList<String>            allocaturGrantOrderLines = new ArrayList<>();
    public String                       intermediateCourtName;
    public String                       intermediateDocketNumber;
    public Date                         appealedOrderDate;
    public String                       intermediateDisposition;
    public Date                         appealJurisdictionNotedDate;
    public String                       referringCourtName;
    public ArrayList<String>            appealOfParagraphLines = new ArrayList<>();
    public ArrayList<String>            commentLines = new ArrayList<>();
    public ArrayList<ParticipantName>   panelMemberNames = new ArrayList<>();
}
