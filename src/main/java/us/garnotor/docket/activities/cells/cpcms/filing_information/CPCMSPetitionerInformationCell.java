/*
 * Builds the cell showing the case's petitioner: the name, the date of birth formatted by the
 * shared date helper, and all of the petitioner's addresses stacked in one text view. cellView
 * asks the case for its petitioner and turns it into display strings through a value object. It
 * then fills three text views and stores a view holder as the view's tag.
 */
package us.garnotor.docket.activities.cells.cpcms.filing_information;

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

public class CPCMSPetitionerInformationCell extends BaseCell implements ICellProtocol {


    public CPCMSPetitionerInformationCell(int position, CourtCase courtCase) {

        this.row = position;
        this.courtCase = courtCase;
    }



    @Override
    public void populate() {

    }

    public View cellView(View convertView, LayoutInflater li, ViewGroup parent) {

        convertView = li.inflate(R.layout.cell_cpcms_petitioner_information, parent, false);

        ViewHolder holder = new ViewHolder();

        holder.txtName = (TextView) convertView.findViewById(R.id.lblCPCMS_PetitionerInfo_Name);
        holder.txtDOB  = (TextView) convertView.findViewById(R.id.lblCPCMS_PetitionerInfo_DOB);
        holder.txtCSZ  = (TextView) convertView.findViewById(R.id.lblCPCMS_PetitionerInfo_CSZ);

        // The value object reads the name, birth date and address list directly, so the case must
        // return a petitioner with these set.
        PetitionerInfoCellObject cellObject = new PetitionerInfoCellObject(this.courtCase.casePetitioner());

        holder.txtName.setText(cellObject.lblNameValue);
        holder.txtDOB.setText(cellObject.lblDOBValue);
        holder.txtCSZ.setText(cellObject.lblCSZValue);

        convertView.setTag(holder);

        return convertView;
    }

    private class PetitionerInfoCellObject {

        public String lblNameValue;
        public String lblDOBValue;
        public String lblCSZValue;

        public PetitionerInfoCellObject(CaseParticipant petitioner) {

            this.lblNameValue = petitioner.participantName.displayName;
            this.lblDOBValue  = Utilities.dateString(petitioner.primaryDateOfBirth);

            String addresses = "";

            // Each address's lines are joined by the shared helper and followed by a newline. Two
            // addresses give "A\nB\n", with a trailing newline, and an empty list gives an empty
            // string.
            for (CaseMemberAddress memberAddress : petitioner.caseMemberAddresses) {

                addresses += Utilities.stringFromArrayList(memberAddress.addressLines) + "\n";
            }

            this.lblCSZValue = addresses;

        }
    }

    private static class ViewHolder {

        TextView txtName;
        TextView txtDOB;
        TextView txtCSZ;
    }

}
