/*
 * One amount line of a civil judgment, as held in CivilJudgment.components; each amount is a
 * nullable Double, so null means not supplied.
 */
package us.garnotor.docket.model.CivilJudgment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import us.garnotor.docket.model.IntegerIdentifier;

public class CivilJudgmentComponent implements Serializable
{
    public Double adjustedAmount;

    public Double amount;

    public Double depositApplied;

    public String typeName;

    @JsonProperty(value = "id")
    public IntegerIdentifier ID;
}
