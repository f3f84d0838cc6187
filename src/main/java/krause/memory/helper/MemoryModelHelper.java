package krause.memory.helper;

import java.util.Map;
import java.util.Properties;

import krause.memory.entry.MemoryEntry;
import krause.memory.model.MemoryModel;
import krause.util.PropertiesHelper;
import krause.util.ras.logging.ErrorLogHelper;
import krause.util.ras.logging.TraceHelper;

/**
 * Exports a memory model to, and imports it from, an XML properties file with one key per entry
 * name. Errors are logged.
 */
public class MemoryModelHelper {

	public static void write(final MemoryModel model, final String fileName) {
		TraceHelper.entry(MemoryModelHelper.class, "write", fileName);
		final Properties props = new Properties();
		for (final MemoryEntry entry : model.getEntries()) {
			props.setProperty(entry.getName(), entry.getValueAsString());
		}
		PropertiesHelper.saveXMLProperties(props, fileName);
		TraceHelper.exit(MemoryModelHelper.class, "write");
	}

	/**
	 * Sets each entry named in the file and shows its new value in its text field.
	 */
	public static void read(final MemoryModel model, final String fileName) {
		TraceHelper.entry(MemoryModelHelper.class, "read", fileName);
		final Properties props = PropertiesHelper.loadXMLProperties(fileName, new Properties());
		for (final Map.Entry<Object, Object> prop : props.entrySet()) {
			final MemoryEntry entry = model.getEntry((String) prop.getKey());
			if (entry != null) {
				try {
					entry.setValueFromString((String) prop.getValue());
					entry.update();
				} catch (final RuntimeException e) {
					ErrorLogHelper.exception(MemoryModelHelper.class, "read", e);
				}
			}
		}
		TraceHelper.exit(MemoryModelHelper.class, "read");
	}
}
