package krause.common.exception;

/**
 * Exception thrown when a part of the program cannot be initialized.
 *
 */
public class InitializationException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor with message.
     * 
     * @param message The message of the exception.
     */
    public InitializationException(String message) {
        super(message);
    }

}
