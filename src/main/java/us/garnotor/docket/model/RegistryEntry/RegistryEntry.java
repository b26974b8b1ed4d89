package us.garnotor.docket.model.RegistryEntry;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import us.garnotor.docket.model.IntegerIdentifier;
import us.garnotor.docket.model.Service;

// **RegistryEntry**
//
// A registry (docket) entry of a case, with the parties it applies to, its
// comments, details, filers and service records.

public class RegistryEntry implements Serializable {

    /**
     * Read and written under the JSON key "id".
     */
    @JsonProperty("id")
    public IntegerIdentifier ID;

    /**
     * Boxed Integer; null when no sequence number is supplied, so unboxing needs a null check.
     */
    public Integer sequenceNumber;

    public Date    documentDateTime;

    public Date    filedDateTime;

    public String  registryEntryCode;       // This is the registry entry code string.

    public String  description;             // This is the published description of the event associated with
                                            // the registry entry record.

    public boolean isReargumentFiling;

    /**
     * Defaults to false when not supplied, like the filing flag above.
     */
    public boolean isReargumentDisposition;

    public String  documentNumber;

    public Date    responseDueDate;

    public String  documentTitle;

    public Date    orderExitedDate;

    /**
     * The lists start empty, so a new entry holds no null lists unless one is assigned.
     */
    public ArrayList<RegistryEntyAppliesTo> appliesTo = new ArrayList<RegistryEntyAppliesTo>();

    public ArrayList<RegistryEntryComment>  comments  = new ArrayList<RegistryEntryComment>();

    public ArrayList<RegistryEntryDetail>   details   = new ArrayList<RegistryEntryDetail>();

    public ArrayList<RegistryEntryFiler>    filers    = new ArrayList<RegistryEntryFiler>();

    public ArrayList<Service>       service   = new ArrayList<Service>();

    public boolean                  isSealed;
};
