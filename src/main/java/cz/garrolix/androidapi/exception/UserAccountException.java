/*
 * Carries only a message, which the code that throws it supplies.
 */
package cz.garrolix.androidapi.exception;

/**
 * Checked exception for an account whose token the authenticator could not give. It is not
 * retried.
 */
public class UserAccountException extends Exception {

  public UserAccountException(String detailMessage) {
    super(detailMessage);
  }
}
