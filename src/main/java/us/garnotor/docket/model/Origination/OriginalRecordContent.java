/*
 * One piece of original record content: its text, description, filed and remittal dates, and
 * comment lines that start as an empty list.
 */
package us.garnotor.docket.model.Origination;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import us.garnotor.docket.model.IntegerIdentifier;

public class OriginalRecordContent implements Serializable
{
    public ArrayList<String> commentLines = new ArrayList<>();

    public String contents;

    public String description;

    public Date filedDate;

    public Date remittalDate;

    @JsonProperty(value = "id")
    public IntegerIdentifier ID;
}
