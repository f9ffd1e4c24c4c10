/*
 * Checked exception whose four constructors mirror those of Exception, forwarding any detail
 * message and cause unchanged.
 */
package cz.garrolix.androidapi.exception;

public class UnknownResponseException extends Exception {

  public UnknownResponseException() {
    super();
  }

  public UnknownResponseException(String detailMessage) {
    super(detailMessage);
  }

  public UnknownResponseException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  public UnknownResponseException(Throwable throwable) {
    super(throwable);
  }
}
