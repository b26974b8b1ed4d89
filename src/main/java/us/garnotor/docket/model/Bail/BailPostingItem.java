/*
 * Serializable line item in BailPosting.postingItems with a type, amount and description; its
 * StringIdentifier is read as JSON "id".
 */
package us.garnotor.docket.model.Bail;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import us.garnotor.docket.model.StringIdentifier;

public class BailPostingItem implements Serializable {

    @JsonProperty(value = "id")
    public StringIdentifier ID;
    public String postingItemType;
    public Double amount;
    public String description;
}
