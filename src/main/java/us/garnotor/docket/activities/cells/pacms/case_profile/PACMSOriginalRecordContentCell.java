/*
 * Builds one row of a case's original record contents, showing the item, its filed date,
 * description, comment and date of remand. The cell's row indexes courtCase.originalRecordContents
 * directly, and RecordItemCellObject converts that element into display strings. cellView then
 * sets those strings on the inflated layout's text views.
 */
package us.garnotor.docket.activities.cells.pacms.case_profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Origination.OriginalRecordContent;

public class PACMSOriginalRecordContentCell extends BaseCell implements ICellProtocol {
    /**
     * The row is used as the list index with no header offset, so row 0 is the first record item.
     */
    public PACMSOriginalRecordContentCell(int r, CourtCase c) {
        row = r;
        courtCase = c;
    }

    /**
     * A new view is inflated and five text views are looked up on every call.
     */
    public View cellView(View v, LayoutInflater inflater, ViewGroup parent) {
        View cellView = inflater.inflate(R.layout.cell_pacms_original_record_content, parent, false);

        ViewHolder holder = new ViewHolder();

        holder.txtOriginalRecordItem = (TextView) cellView.findViewById(R.id.lblPACMS_OriginalRecord_Item);
        holder.txtFiledDate = (TextView) cellView.findViewById(R.id.lblPACMS_OriginalRecord_FiledDate);
        holder.txtContentDescription = (TextView) cellView.findViewById(R.id.lblPACMS_OriginalRecord_ContentDescription);
        holder.txtComment = (TextView) cellView.findViewById(R.id.lblPACMS_OriginalRecord_Comment);
        holder.txtDateOfRemand = (TextView) cellView.findViewById(R.id.lblPACMS_OriginalRecord_DateOfRemand);

        // An out-of-range row fails here, before any label is filled in.
        RecordItemCellObject cellObject = new RecordItemCellObject(courtCase.originalRecordContents.get(row));
        holder.txtOriginalRecordItem.setText(cellObject.lblOriginalRecordItemValue);
        holder.txtFiledDate.setText(cellObject.lblFiledDateValue);
        holder.txtContentDescription.setText(cellObject.lblContentDescriptionValue);
        holder.txtComment.setText(cellObject.lblCommentValue);
        holder.txtDateOfRemand.setText(cellObject.lblDateOfRemandValue);

        cellView.setTag(holder);

        return cellView;
    }

    @Override
    public void populate() {

    }

    private class RecordItemCellObject {
        public String lblOriginalRecordItemValue;
        public String lblFiledDateValue;
        public String lblContentDescriptionValue;
        public String lblCommentValue;
        public String lblDateOfRemandValue;

        /**
         * The dates are formatted by Utilities.dateString, and the comment lines are joined by
         * Utilities.stringFromArrayList.
         */
        public RecordItemCellObject(OriginalRecordContent rc) {
            // The contents value is shown unchanged, including a null value.
            lblOriginalRecordItemValue = rc.contents;
            lblFiledDateValue = Utilities.dateString(rc.filedDate);
            // Only the description has an explicit null fallback, so a missing description is
            // shown as an empty string.
            lblContentDescriptionValue = rc.description != null ? rc.description : "";
            lblCommentValue = Utilities.stringFromArrayList(rc.commentLines);
            // The remand date is taken from remittalDate and formatted in the same way as the
            // filed date.
            lblDateOfRemandValue = Utilities.dateString(rc.remittalDate);
        }
    }

    private static class ViewHolder {
        TextView txtOriginalRecordItem;
        TextView txtFiledDate;
        TextView txtContentDescription;
        TextView txtComment;
        TextView txtDateOfRemand;
    }

}
