package exceptions;

/**
 * Thrown by a request or read that the library does not offer yet.
 */
public class NotImplementedException extends RuntimeException {
}
