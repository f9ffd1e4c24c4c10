/*
 * Converts a raw response body string into the value a CallOnSubscribe emits.
 */
package cz.garrolix.androidapi;

public abstract class Response<T> {
    public abstract T success(String body);
}
