/*
 * Builds entry, exit, return-value and free-text trace lines and hands them to LogManager.print.
 * They go to standard output only while the LogManager singleton has tracing switched on.
 */
package krause.util.ras.logging;

/**
 * Trace lines, printed only while tracing is switched on.
 */
public class TraceHelper {

	public static void entry(final Object source, final String method) {
		trace(source, method, "ENTRY", "");
	}

	public static void entry(final Object source, final String method, final Object arg) {
		// The trailing space separates the argument from the marker, as in "TRACE::Class::write
		// ENTRY out.xml".
		trace(source, method, "ENTRY ", arg);
	}

	public static void exit(final Object source, final String method) {
		trace(source, method, "EXIT", "");
	}

	public static void exitWithRC(final Object source, final String method, final Object rc) {
		// The value follows the marker with no space, as in "EXIT RC=42".
		trace(source, method, "EXIT RC=", rc);
	}

	public static void text(final Object source, final String method, final String text) {
		trace(source, method, "", text);
	}

	private static void trace(final Object source, final String method, final String text, final Object value) {
		// The check runs on every call, so any line traced before initialize switches tracing on
		// is dropped.
		if (LogManager.getSingleton().isTracing()) {
			LogManager.print(System.out, "TRACE", source, method, text, value);
		}
	}
}
