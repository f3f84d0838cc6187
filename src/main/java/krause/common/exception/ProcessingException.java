package krause.common.exception;

/**
 * Exception thrown when processing fails.
 *
 */
public class ProcessingException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor with message.
     * 
     * @param message The message of the exception.
     */
    public ProcessingException(String message) {
        super(message);
    }

}
