/*
 * Callbacks that DefaultsManager invokes once a catalog load succeeds or fails.
 */
package us.garnotor.docket.data;

public interface IDefaultManagerActions {
    void defaultManagerFinished();
    void defaultManagerFailed(String errorMessage);
}
