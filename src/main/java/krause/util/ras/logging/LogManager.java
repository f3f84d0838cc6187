package krause.util.ras.logging;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.Properties;

import krause.common.exception.InitializationException;

/**
 * Holds the logging settings read from the configuration and writes the log lines of the
 * helpers. Tracing stays off until initialize has switched it on.
 */
public class LogManager {

	/**
	 * Setting that switches tracing on (true) or off (false).
	 */
	public static final String P_TRACE = "Logging.trace";

	private static final LogManager singleton = new LogManager();

	public static LogManager getSingleton() {
		return singleton;
	}

	private boolean tracing = false;

	public void initialize(final Properties config) throws InitializationException {
		final String value = config.getProperty(P_TRACE);
		if (!"true".equals(value) && !"false".equals(value)) {
			throw new InitializationException("Setting " + P_TRACE + " must be true or false, not " + value);
		}
		tracing = Boolean.parseBoolean(value);
	}

	public boolean isTracing() {
		return tracing;
	}

	/**
	 * The source is printed as its class name, or as itself when it is a Class or a String; an
	 * array value is printed with its elements.
	 */
	static void print(final PrintStream out, final String kind, final Object source, final String method,
			final String text, final Object value) {
		final String name = source instanceof Class ? ((Class<?>) source).getName()
				: source instanceof String ? (String) source : source.getClass().getName();
		final String shown = value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value);
		out.println(kind + "::" + name + "::" + method + " " + text + shown);
	}
}
