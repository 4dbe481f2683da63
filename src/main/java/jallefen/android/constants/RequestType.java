/*
 * One-value enum naming the failure case where no network connection was found.
 */
package jallefen.android.constants;

/**
 * Kinds of request failure a presenter can be told about.
 */
public enum RequestType {
    NO_CONNECTION_FOUND
}
