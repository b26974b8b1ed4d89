/*
 * Builds the key/value parameters for a case search as a string map. It keeps the search criteria
 * consistent by clearing conflicting identifiers whenever one is set. It maps the PayloadFilter
 * values onto filter keys for reading and removal, and it can clear the filters while keeping the
 * criteria and paging. Callers receive the live map, so changes made through it or through this
 * class are seen by both.
 */
package us.garnotor.docket;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PayloadManager implements Serializable {
	/**
	 * The initializer calls generateEmptyPayload, which also assigns the field itself, so each new
	 * instance starts with only startIndex "0" and endIndex "49".
	 */
	private Map<String, String> _payload = generateEmptyPayload(); // the payload interface

	/**
	 * Each constant selects one filter key, used by getFilterValue and removeFilter.
	 */
	public static enum PayloadFilter {
		PayloadFilterCaseStatus,
		PayloadFilterCourtName,
		PayloadFilterCourtOffice,
		PayloadFilterDocketType,
		PayloadFilterFiledAfter,
		PayloadFilterFiledBefore
	}

	/** add a new key:value pair to the payload **/
	public Map<String, String> updatePayloadValue(String key, String value) {
		// setting one search criterion removes the conflicting ones
		if (key.equals(GlobalDefaults.KEY_PAYLOAD_STATE_ID_NUMBER())) {
			// State ID, offense tracking number, police incident number and organization name each
			// exclude all other criteria. For example, with first and last name set, setting a
			// state ID removes both names before the ID is stored.
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_PARTICIPANT_FIRST_NAME());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_PARTICIPANT_LAST_NAME());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_OFFENSE_TRACKING_NUMBER());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_POLICE_INCIDENT_NUMBER());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_ORGANIZATION_NAME());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_DOB());
		}
		if (key.equals(GlobalDefaults.KEY_PAYLOAD_OFFENSE_TRACKING_NUMBER())) {
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_PARTICIPANT_FIRST_NAME());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_PARTICIPANT_LAST_NAME());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_STATE_ID_NUMBER());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_POLICE_INCIDENT_NUMBER());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_ORGANIZATION_NAME());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_DOB());
		}
		if (key.equals(GlobalDefaults.KEY_PAYLOAD_POLICE_INCIDENT_NUMBER())) {
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_PARTICIPANT_FIRST_NAME());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_PARTICIPANT_LAST_NAME());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_STATE_ID_NUMBER());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_OFFENSE_TRACKING_NUMBER());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_ORGANIZATION_NAME());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_DOB());
		}
		if (key.equals(GlobalDefaults.KEY_PAYLOAD_ORGANIZATION_NAME())) {
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_PARTICIPANT_FIRST_NAME());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_PARTICIPANT_LAST_NAME());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_STATE_ID_NUMBER());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_OFFENSE_TRACKING_NUMBER());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_POLICE_INCIDENT_NUMBER());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_DOB());
		}
		// First name, last name and date of birth can coexist with one another, but setting any of
		// them removes the four single-identifier criteria.
		if (key.equals(GlobalDefaults.KEY_PAYLOAD_PARTICIPANT_FIRST_NAME()) ||
				key.equals(GlobalDefaults.KEY_PAYLOAD_PARTICIPANT_LAST_NAME()) ||
				key.equals(GlobalDefaults.KEY_PAYLOAD_DOB())) {
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_STATE_ID_NUMBER());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_OFFENSE_TRACKING_NUMBER());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_ORGANIZATION_NAME());
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_POLICE_INCIDENT_NUMBER());
		}
		
		// Filter and paging keys are never cleared here, and key must be non-null because
		// key.equals is called on it.
		_payload.put(key, value);		
		return _payload;
	} 
	
	public String getFilterValue(PayloadFilter filter) {
		// Stays null when the chosen filter key is not in the payload.
		String result = null;
		switch (filter) {
		case PayloadFilterCaseStatus:
			result = _payload.get(GlobalDefaults.KEY_PAYLOAD_CASE_STATUS_NAME());
			break;
		case PayloadFilterCourtName:
			result = _payload.get(GlobalDefaults.KEY_PAYLOAD_COURT_NAME());		
			break;
		case PayloadFilterCourtOffice:
			result = _payload.get(GlobalDefaults.KEY_PAYLOAD_COURT_OFFICE_NAME());
			break;
		case PayloadFilterDocketType:
			result = _payload.get(GlobalDefaults.KEY_PAYLOAD_DOCKET_TYPE_NAME());
			break;
		case PayloadFilterFiledAfter:
			result = _payload.get(GlobalDefaults.KEY_PAYLOAD_DATE_FILED_RANGE_BEGIN());
			break;
		case PayloadFilterFiledBefore:
			result = _payload.get(GlobalDefaults.KEY_PAYLOAD_DATE_FILED_RANGE_END());
			break;
		default:
			break;			
		}
		return result;
	}

	public void removeFilter(PayloadFilter filter) {
		switch (filter) {
		case PayloadFilterCaseStatus:
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_CASE_STATUS_NAME());
			break;
		case PayloadFilterCourtName:
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_COURT_NAME());
			break;
		case PayloadFilterCourtOffice:
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_COURT_OFFICE_NAME());
			break;
		case PayloadFilterDocketType:
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_DOCKET_TYPE_NAME());
			break;
		case PayloadFilterFiledAfter:
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_DATE_FILED_RANGE_BEGIN());
			break;
		case PayloadFilterFiledBefore:
			_payload.remove(GlobalDefaults.KEY_PAYLOAD_DATE_FILED_RANGE_END());
			break;
		default:			
		}			
	}
	
	public void removeKey(String key) {
		_payload.remove(key);
	}
	
	private Map<String, String> generateEmptyPayload() {
		_payload = new HashMap<String, String>();
		_payload.put(GlobalDefaults.KEY_PAYLOAD_START_INDEX(), "0");	
		_payload.put(GlobalDefaults.KEY_PAYLOAD_END_INDEX(), "49");	
		return _payload;
	}
	
	public Map<String, String> populatedPayload() {
		return _payload;
	}
	
	/**
	 * Stores the given map itself, so later changes made through this class also alter the
	 * caller's map.
	 */
	public void overwritePayload(Map<String, String> payload) {
		_payload = payload;
	}
	
	/**
	 * Clears id and the six filter keys but keeps the search criteria and the paging indices.
	 */
	public void purgePayload() {
		_payload.remove(GlobalDefaults.KEY_PAYLOAD_ID());
		_payload.remove(GlobalDefaults.KEY_PAYLOAD_CASE_STATUS_NAME());
		_payload.remove(GlobalDefaults.KEY_PAYLOAD_COURT_NAME());
		_payload.remove(GlobalDefaults.KEY_PAYLOAD_COURT_OFFICE_NAME());
		_payload.remove(GlobalDefaults.KEY_PAYLOAD_DOCKET_TYPE_NAME());
		_payload.remove(GlobalDefaults.KEY_PAYLOAD_DATE_FILED_RANGE_BEGIN());
		_payload.remove(GlobalDefaults.KEY_PAYLOAD_DATE_FILED_RANGE_END());
	}
}
