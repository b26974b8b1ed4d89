/*
 * Callback pair for reporting a finished connection's response text or a failure message.
 */
package us.garnotor.docket.data;

public interface IWebManagerActions {
    void connectionFinished(String response);
    void connectionFailed(String errorMessage);
}
