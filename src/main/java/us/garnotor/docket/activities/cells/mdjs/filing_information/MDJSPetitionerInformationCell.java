/*
 * Builds the single petitioner row of a court case from courtCase.casePetitioner(). It shows the
 * name, the date of birth passed through Utilities.dateString, and the lines of the petitioner's
 * first address passed through Utilities.stringFromArrayList. There is no header row: the stored
 * row position is never read in cellView. cellView builds a PetitionerInformationCellObject,
 * inflates the layout, fills a ViewHolder and tags the view with it; populate does nothing.
 */
package us.garnotor.docket.activities.cells.mdjs.filing_information;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CaseParticipant.CaseMemberAddress;
import us.garnotor.docket.model.CaseParticipant.CaseParticipant;
import us.garnotor.docket.model.CourtCase;

public class MDJSPetitionerInformationCell extends BaseCell implements ICellProtocol {

    // INITIALIZE VARIABLES
    public boolean isClickable = false;

    // CELL CLASS
    private class PetitionerInformationCellObject {

        public String lblNameValue;
        public String lblDOBValue;
        public String lblCSZValue;
        // PUBLIC FUNCTIONS

        public PetitionerInformationCellObject(CaseParticipant petitioner) {
            // The petitioner and its participantName must be non-null, or building this object
            // throws NullPointerException.
            this.lblNameValue = petitioner.participantName.displayName;
            this.lblDOBValue = Utilities
                    .dateString(petitioner.primaryDateOfBirth);


            // Only the first address is used. With two addresses only index 0 is shown, and with
            // an empty list malObj becomes null.
            CaseMemberAddress malObj = (petitioner.caseMemberAddresses.size() > 0) ? petitioner.caseMemberAddresses
                    .get(0) : null;

            // A missing address yields an empty string rather than null, so the city/state/zip
            // label is cleared.
            this.lblCSZValue = (malObj != null) ? Utilities
                    .stringFromArrayList(malObj.addressLines) : "";

        }
    }

    // END CELL CLASS

    // CONSTRUCTOR FUNCTION
    public MDJSPetitionerInformationCell(int position, CourtCase incidentDocketData) {
        // BASE CONSTRUCTOR
        this.row = position;
        this.courtCase = incidentDocketData;
    }        // END "MDJSPetitionerInformationCell" CONSTRUCTOR FUNCTION

    // CELL VIEW FUNCTION
    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parentView) {
        // INITIALIZE
        View cell;
        ViewHolder holder;

        // CREATE THE "PETITIONER INFORMATION CELL" OBJECT
        PetitionerInformationCellObject cellObj = new PetitionerInformationCellObject(
                this.courtCase.casePetitioner());

        // A new view is inflated on each call, not attached to the parent, and the caller adds it.
        cell = inflater.inflate(
                R.layout.cell_mdjs_petitioner_information, parentView, false);

        holder = new ViewHolder();

        holder.txtName = (TextView) cell
                .findViewById(R.id.lblMDJS_PetitionerInfo_Name);
        holder.txtDOB = (TextView) cell
                .findViewById(R.id.lblMDJS_PetitionerInfo_DOB);
        // These three IDs must exist in cell_mdjs_petitioner_information, or the setText calls
        // below throw.
        holder.txtCSZ = (TextView) cell
                .findViewById(R.id.lblMDJS_PetitionerInfo_CSZ);

        // PROPERTY VALUES
        holder.txtName.setText(cellObj.lblNameValue);
        holder.txtDOB.setText(cellObj.lblDOBValue);
        holder.txtCSZ.setText(cellObj.lblCSZValue);

        // The holder is kept on the view so the three labels can be fetched later with getTag().
        cell.setTag(holder);
        return cell;
    }

    // END CELL VIEW FUNCTION

    @Override
    public void populate() {
    }

    // VIEW HOLDER CLASS
    private static class ViewHolder {

        /**
         * Label references found once per inflated view.
         */
        TextView txtName;
        TextView txtDOB;
        TextView txtCSZ;
    }
    // END VIEW HOLDER CLASS
} // END "MDJSPetitionerInformationCell" CLASS
