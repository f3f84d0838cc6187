package krause.common.exception;

/**
 * Exception indicate when the file type is not supported.
 *
 */
public class UnsupportedFileTypeException extends ProcessingException {

    /**
     * Construstor with message.
     * 
     * @param message The message of the exception.
     */
    public UnsupportedFileTypeException(String message) {
        // Carries only the caller's message and chains no cause.
        super(message);
    }

}
