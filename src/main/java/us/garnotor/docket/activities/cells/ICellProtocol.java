package us.garnotor.docket.activities.cells;

/**
 * The protocol that all cells must conform to.
 */
public interface ICellProtocol {
    /**
     * Interface fields are implicitly static and final, so this always stays false.
     */
    boolean isClickable = false;

    void populate();
}
