/*
 * Renders one row of a docket-entry table for a court case. Row 0 is a header that only recolors
 * its view, and every later row shows registryEntries.get(row - 1). The inner
 * DocketEntryCellObject turns a RegistryEntry into display strings. As a side effect, it copies
 * the entry's filer, comment and applies-to lists onto the outer cell when any of them is
 * non-empty. populate() builds that object only to learn clickability and fill those lists, and
 * cellView() builds it again for the same entry to get the text.
 */
package us.garnotor.docket.activities.cells.mdjs.case_actions.docket_entry;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.RegistryEntry.RegistryEntry;
import us.garnotor.docket.model.RegistryEntry.RegistryEntryComment;
import us.garnotor.docket.model.RegistryEntry.RegistryEntryFiler;
import us.garnotor.docket.model.RegistryEntry.RegistryEntyAppliesTo;

public class MDJSDocketEntryCell extends BaseCell implements ICellProtocol  {

  /**
   * Holds the text for one entry's five columns; its constructor is the only place the outer
   * filersData, commentsData and appliesToData are assigned.
   */
  private class DocketEntryCellObject {
    public String lblFiledDateValue;
    public String lblEntryValue;
    public String lblFilerValue;
    public String lblAppliesToValue;
    public String lblCommentValue;

    /**
     * Stays false when the entry has no filers, no applies-to values and no comments.
     */
    public boolean _isClickable = false;

    public DocketEntryCellObject(RegistryEntry registryEntry) {
      this.lblFiledDateValue = Utilities.dateString(registryEntry.filedDateTime);
      this.lblEntryValue = registryEntry.registryEntryCode;

      // build the filers string
      StringBuilder filerStringBuilder = new StringBuilder();
      // Filers without a participantName are skipped, and the rest are joined by a comma and a
      // line break, so names A and B give "A,\nB".
      for (RegistryEntryFiler filer : registryEntry.filers) {
        if (filer.participantName != null) {
          if(filerStringBuilder.length() > 0) {
            filerStringBuilder.append(",\n");
          }
          filerStringBuilder.append(filer.participantName.documentName);
        }
      }
      this.lblFilerValue = filerStringBuilder.toString();


      // build the applies to string
      StringBuilder appliesToStringBuilder = new StringBuilder();
      // Each named applies-to value becomes "displayName, role" on its own line; the separator is
      // added only once something has been written, so there is no leading newline.
      for (RegistryEntyAppliesTo appliesToValue : registryEntry.appliesTo) {
        if (appliesToValue.participantName != null) {
          if (appliesToStringBuilder.length() > 0) {
            appliesToStringBuilder.append("\n");
          }
          appliesToStringBuilder.append(appliesToValue.participantName.displayName + ", " + appliesToValue.participantRole);
        }
      }
      this.lblAppliesToValue = appliesToStringBuilder.toString();

      // build the comments string
      StringBuilder commentStringBuilder = new StringBuilder();
      // Every comment gets the "Comment: " prefix, and the length check puts a newline before each
      // one except the first, so two comments give two lines.
      for (RegistryEntryComment comment : registryEntry.comments) {
        if (commentStringBuilder.length() > 0) {
          commentStringBuilder.append("\nComment: " + Utilities.stringFromArrayList(comment.commentLines));
        } else {
          commentStringBuilder.append("Comment: " + Utilities.stringFromArrayList(comment.commentLines));
        }
      }
      this.lblCommentValue = commentStringBuilder.toString();

      // change cell clickability, unless there is absolutely no interesting data
      int numberOfFilers = registryEntry.filers.size();
      int numberOfAppliesToValues = registryEntry.appliesTo.size();
      int numberOfComments = registryEntry.comments.size();

      // The counts use the raw lists, so an entry whose filers all lack a participantName still
      // counts as clickable and still shares its lists with the cell.
      if (numberOfFilers > 0 || numberOfAppliesToValues > 0 || numberOfComments > 0) {
        _isClickable = true;
        // The outer lists are assigned by reference, and they keep their empty defaults when all
        // three counts are zero.
        filersData = registryEntry.filers;
        commentsData = registryEntry.comments;
        appliesToData = registryEntry.appliesTo;
      }
    }
  }

  /**
   * These hold an entry's lists only after populate() or cellView() has built a
   * DocketEntryCellObject for a data row.
   */
  public ArrayList<RegistryEntryFiler> filersData = new ArrayList<>();
  public ArrayList<RegistryEntryComment> commentsData = new ArrayList<>();
  public ArrayList<RegistryEntyAppliesTo> appliesToData = new ArrayList<>();

  public boolean isClickable;


  public MDJSDocketEntryCell(int row, CourtCase courtCase) {
    this.row = row;
    this.courtCase = courtCase;
  }

  @Override
  public void populate() {
    // account for the header row
    if (this.row > 0) {
      // because the filers string needs to be figured out, and the properties filersData are set
      isClickable = (new DocketEntryCellObject(this.courtCase.registryEntries.get(this.row - 1)))._isClickable;
    }
  }

  /**
   * Inflates a fresh view on every call without using convertView, so each row gets its own
   * ViewHolder tagged on it.
   */
  public View cellView(View convertView, LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(R.layout.cell_mdjs_docket_entry, container, false);

    ViewHolder holder = new ViewHolder();
    holder.txtFiledDate    = (TextView) view.findViewById(R.id.lblMDJS_DocketEntry_FiledDate);
    holder.txtEntry        = (TextView) view.findViewById(R.id.lblMDJS_DocketEntry_Entry);
    holder.txtFiler        = (TextView) view.findViewById(R.id.lblMDJS_DocketEntry_Filer);
    holder.txtAppliesTo    = (TextView) view.findViewById(R.id.lblMDJS_DocketEntry_AppliesTp);
    holder.txtComment      = (TextView) view.findViewById(R.id.lblMDJS_DocketEntry_Comment);


    if (this.row == 0) {
      // header view
      view.setBackgroundColor(Color.parseColor(subHeaderColor));
      // Header rows set no text here, only the background and white text colors.
      holder.txtFiledDate.setTextColor(Color.parseColor("#FFFFFF"));
      holder.txtEntry.setTextColor(Color.parseColor("#FFFFFF"));
      holder.txtFiler.setTextColor(Color.parseColor("#FFFFFF"));
      holder.txtAppliesTo.setTextColor(Color.parseColor("#FFFFFF"));
      holder.txtComment.setTextColor(Color.parseColor("#FFFFFF"));

    } else {
      // account for the header row when getting the registry entry
      DocketEntryCellObject cellObject = new DocketEntryCellObject(this.courtCase.registryEntries.get(this.row - 1));

      holder.txtFiledDate.setText(cellObject.lblFiledDateValue);
      holder.txtEntry.setText(cellObject.lblEntryValue);
      holder.txtFiler.setText(cellObject.lblFilerValue);
      holder.txtAppliesTo.setText(cellObject.lblAppliesToValue);
      holder.txtComment.setText(cellObject.lblCommentValue);
    }

    view.setTag(holder);

    return view;
  }

  /**
   * Keeps the five label views found in the inflated layout; it is stored as the view's tag but
   * never read back within this class.
   */
  private static class ViewHolder {
    TextView txtFiledDate;
    TextView txtEntry;
    TextView txtFiler;
    TextView txtAppliesTo;
    TextView txtComment;
  }
}
