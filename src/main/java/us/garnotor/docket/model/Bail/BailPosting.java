/*
 * Serializable entry in BailRecord.bailPostings that names a surety with its address and posting
 * date and owns two child lists, deposits and posting items.
 */
package us.garnotor.docket.model.Bail;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import us.garnotor.docket.model.Address;
import us.garnotor.docket.model.IntegerIdentifier;
import us.garnotor.docket.model.Participant.ParticipantName;

public class BailPosting implements Serializable {

    @JsonProperty(value = "id")
    public IntegerIdentifier ID;
    public String suretyType;
    public ParticipantName surety;
    public Address suretyAddress;
    public Date postedDate;
    public String status;
    public String location;
    public int sequenceNumber;
    /**
     * Both lists start empty, so a new instance can be iterated without null checks.
     */
    public ArrayList<BailDeposit> deposits = new ArrayList<BailDeposit>();
    public ArrayList<BailPostingItem> postingItems = new ArrayList<BailPostingItem>();
}
