/*
 * Property tied to an offense, held as free-form address lines and comment lines plus an optional
 * parcel number; both lists are empty at construction.
 */
package us.garnotor.docket.model.Offense;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

import us.garnotor.docket.model.IntegerIdentifier;

public class OffenseProperty implements Serializable
{
    public ArrayList<String> addressLines = new ArrayList<>();

    public ArrayList<String> commentLines = new ArrayList<>();

    public String parcelNumber;

    @JsonProperty(value = "id")
    public IntegerIdentifier ID;
}
