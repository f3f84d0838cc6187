/*
 * Prints each text to standard output as "INFO::class::method text", with tracing on or off.
 */
package krause.util.ras.logging;

/**
 * Application lines, always printed.
 */
public class ApplicationLogHelper {

	public static void text(final Object source, final String method, final String text) {
		LogManager.print(System.out, "INFO", source, method, "", text);
	}
}
