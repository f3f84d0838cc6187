package krause.rfpower.util;

import java.util.ResourceBundle;

/**
 * The program's texts, from messages.properties beside this class.
 */
public class Messages {

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("krause.rfpower.util.messages");

	public static String getString(final String key) {
		return RESOURCE_BUNDLE.getString(key);
	}
}
