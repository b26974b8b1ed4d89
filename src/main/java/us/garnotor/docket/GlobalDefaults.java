/*
 * Central table of string keys and settings, each returned by a static method. It holds keys for
 * text content, identifiers for three court systems, the services address and endpoint keys, and
 * the names of search payload fields that PayloadManager reads and writes.
 */
package us.garnotor.docket;

public class GlobalDefaults {
	
	public static String KEY_DESCRIPTION_TEXT() {return "descriptionText"; }
    public static String KEY_ABOUT_TEXT() {return "about"; }
    public static String KEY_LEGAL_TEXT() {return "legalText"; }
    public static String KEY_DISCLAIMERS_TEXT() {return "disclaimersText"; }
    public static String KEY_TOS_TEXT() {return "tosText"; }
    public static String KEY_TOS() {return "tos"; }
    public static String KEY_PRIVACY_POLICY_TEXT() {return "privacyPolicy"; }
	
	/**
	 * PayloadManager.purgePayload removes "id" along with the filter fields.
	 */
	public static String KEY_PAYLOAD_ID() {return "id";}
	public static String KEY_COURT_SYSTEM_APPELLATE() {return "PACMS"; }
	public static String KEY_COURT_SYSTEM_COMMON_PLEAS() {return "CPCMS";}
	public static String KEY_COURT_SYSTEM_MAGISTERIAL() {return "MDJS"; }
	/**
	 * Reads the "docket.servicesUrl" system property on each call and falls back to the built-in
	 * address when it is unset, so the server can be changed without editing this class.
	 */
	public static String KEY_GET_ALL_SERVICES_URL() {return System.getProperty("docket.servicesUrl", "https://mobileconfig.courtapp.example/");}
	public static String KEY_USER_DEFAULTS_SEARCH_ENDPOINT() {return "kCaseSearch"; }
	public static String KEY_USER_DEFAULTS_CASE_ENDPOINT() {return "kCaseRetrieval"; }
	
	/**
	 * Search criteria fields; PayloadManager.updatePayloadValue treats several of them as mutually
	 * exclusive.
	 */
	public static String KEY_PAYLOAD_PARTICIPANT_FIRST_NAME() {return "participantFirstName";}
	public static String KEY_PAYLOAD_PARTICIPANT_LAST_NAME() {return "participantLastName";}
	public static String KEY_PAYLOAD_CASE_STATUS_NAME() {return "caseStatusName";}
	public static String KEY_PAYLOAD_COURT_NAME() {return "courtName";}
	public static String KEY_PAYLOAD_COURT_OFFICE_NAME() {return "courtOfficeName";}
	public static String KEY_PAYLOAD_DOCKET_TYPE_NAME() {return "docketTypeName";}
	public static String KEY_PAYLOAD_DATE_FILED_RANGE_BEGIN() {return "dateFiledRangeBegin";}
	public static String KEY_PAYLOAD_DATE_FILED_RANGE_END() {return "dateFiledRangeEnd";}
	public static String KEY_PAYLOAD_STATE_ID_NUMBER() {return "stateIdentificationNumber";}
	public static String KEY_PAYLOAD_OFFENSE_TRACKING_NUMBER() {return "offenseTrackingNumber";}
	public static String KEY_PAYLOAD_POLICE_INCIDENT_NUMBER() {return "policeIncidentNumber";}
	public static String KEY_PAYLOAD_ORGANIZATION_NAME() {return "organizationName";}
	public static String KEY_PAYLOAD_DOB() {return "dateOfBirth";}
	
	/**
	 * Paging fields; PayloadManager seeds startIndex with "0" and endIndex with "49" in every new
	 * payload.
	 */
	public static String KEY_PAYLOAD_START_INDEX() {return "startIndex";}
	public static String KEY_PAYLOAD_END_INDEX() {return "endIndex";}	
	public static String KEY_PAYLOAD_MAX_INDEX() {return "maxIndex";}
	
	
	
}
