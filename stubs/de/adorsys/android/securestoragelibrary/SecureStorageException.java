// Stand-in for the secure storage library's error (not served here).
package de.adorsys.android.securestoragelibrary;

public class SecureStorageException extends Exception {
  public SecureStorageException(String message) {
    super(message);
  }
}
