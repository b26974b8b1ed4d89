/*
 * A court office with its county, court, type, names and office code, plus flags saying which
 * online payments it accepts.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CourtOffice implements Serializable {
	private static final long serialVersionUID = -1706519125104486963L;
	@JsonProperty("id")
	public StringIdentifier ID;
    /**
     * Primitive flags default to false when the JSON omits them.
     */
    public boolean acceptsOnlineBailPayments;
    public boolean acceptsOnlinePayments;
    public boolean allowsPaymentsOnReferredPaymentPlans;
    public County county;
    public String courtOfficeType;
    public Court court;
    public String displayName;
    public String name;
    public String officeCode;
    
    
}
