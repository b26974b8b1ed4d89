/*
 * Adds a filing date to the fields inherited from DispositionalFiling.
 */
package us.garnotor.docket.model.DispositionalFiling;

import java.io.Serializable;
import java.util.Date;

public class DispositionalFilingTemplate extends DispositionalFiling implements Serializable
{
    public Date filingDate;
}
