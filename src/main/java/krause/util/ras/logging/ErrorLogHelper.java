package krause.util.ras.logging;

/**
 * Error lines, always printed with the stack trace of the error.
 */
public class ErrorLogHelper {

	public static void exception(final Object source, final String method, final Throwable t) {
		LogManager.print(System.err, "ERROR", source, method, "", t);
		t.printStackTrace();
	}
}
