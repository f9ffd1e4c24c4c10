/*
 * Checked exception offering the four usual Exception constructors, which forward the detail
 * message and cause unchanged to Exception.
 */
package cz.garrolix.androidapi.exception;

public class ServerResponseCodeException extends Exception {

  public ServerResponseCodeException() {
    super();
  }

  public ServerResponseCodeException(String detailMessage) {
    super(detailMessage);
  }

  public ServerResponseCodeException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  public ServerResponseCodeException(Throwable throwable) {
    super(throwable);
  }

}
