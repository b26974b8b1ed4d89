/*
 * Serializable top of the bail tree: a Bail holds BailRecord entries, each holding BailPosting
 * entries, which in turn hold deposits and posting items.
 */
package us.garnotor.docket.model.Bail;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

import us.garnotor.docket.model.IntegerIdentifier;
import us.garnotor.docket.model.Participant.ParticipantName;

public class Bail implements Serializable {

    @JsonProperty(value = "id")
    public IntegerIdentifier ID;
    public ParticipantName bailSetForParticipantName;
    public String status;
    public ArrayList<BailRecord> bailRecords = new ArrayList<>();
}
