/*
 * Checked exception with the four standard Exception constructors, each passing its message and
 * cause straight to the superclass.
 */
package cz.garrolix.androidapi.exception;

public class ErrorResponseException extends Exception {

  public ErrorResponseException() {
    super();
  }

  public ErrorResponseException(String detailMessage) {
    super(detailMessage);
  }

  public ErrorResponseException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  public ErrorResponseException(Throwable throwable) {
    super(throwable);
  }
}
