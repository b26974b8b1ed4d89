/*
 * Holds four strings; unlike sibling models, it is not Serializable and has no ID.
 */
package us.garnotor.docket.model.CUSTOM;

public class RelatedCase {

    public String docketNo;
    public String relatedCourt;
    public String relatedCaseCaption;
    public String associationReason;
}
