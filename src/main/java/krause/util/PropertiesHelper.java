package krause.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

import krause.util.ras.logging.ErrorLogHelper;
import krause.util.ras.logging.TraceHelper;

/**
 * Reads, writes and filters properties. Read and write errors are logged, not thrown.
 */
public class PropertiesHelper {

	/**
	 * The defaults' entries overlaid by those of the XML file; a missing file gives the defaults
	 * alone.
	 */
	public static Properties loadXMLProperties(final String fileName, final Properties defaults) {
		TraceHelper.entry(PropertiesHelper.class, "loadXMLProperties", fileName);
		final Properties rc = new Properties();
		rc.putAll(defaults);
		if (new File(fileName).exists()) {
			try (InputStream in = new FileInputStream(fileName)) {
				rc.loadFromXML(in);
			} catch (final IOException e) {
				ErrorLogHelper.exception(PropertiesHelper.class, "loadXMLProperties", e);
			}
		}
		TraceHelper.exit(PropertiesHelper.class, "loadXMLProperties");
		return rc;
	}

	public static void saveXMLProperties(final Properties props, final String fileName) {
		TraceHelper.entry(PropertiesHelper.class, "saveXMLProperties", fileName);
		try (OutputStream out = new FileOutputStream(fileName)) {
			props.storeToXML(out, null);
		} catch (final IOException e) {
			ErrorLogHelper.exception(PropertiesHelper.class, "saveXMLProperties", e);
		}
		TraceHelper.exit(PropertiesHelper.class, "saveXMLProperties");
	}

	/**
	 * The entries whose key starts with prefix, the prefix cut off the key when cutPrefix is set.
	 */
	public static Properties createProperties(final Properties props, final String prefix, final boolean cutPrefix) {
		final Properties rc = new Properties();
		for (final Map.Entry<Object, Object> entry : props.entrySet()) {
			final String key = (String) entry.getKey();
			if (key.startsWith(prefix)) {
				rc.put(cutPrefix ? key.substring(prefix.length()) : key, entry.getValue());
			}
		}
		return rc;
	}
}
