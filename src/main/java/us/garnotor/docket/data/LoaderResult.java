/*
 * Immutable outcome of a load: either a non-null result or a non-null error array, never both,
 * with a status code in either case.
 */
package us.garnotor.docket.data;

public class LoaderResult<T> {
    public final T result;
    /**
     * Callers test this for null to tell a failure from a success, as WebLoader and
     * DefaultsManager do.
     */
    public final String[] errorMessages;
    public final int statusCode;

    public LoaderResult(T result, int statusCode) {
        if (result == null) throw new IllegalArgumentException("result cannot be null.");

        this.result = result;
        this.errorMessages = null;
        this.statusCode = statusCode;
    }

    public LoaderResult(String errorMessage, int statusCode) {
        this(new String[] { errorMessage }, statusCode);
    }

    public LoaderResult(String[] errorMessages, int statusCode) {
        if (errorMessages == null) throw new IllegalArgumentException("errorMessages cannot be null.");
        this.result = null;
        this.errorMessages = errorMessages;
        this.statusCode = statusCode;
    }
}
