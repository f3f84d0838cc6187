package krause.rfpower.config;

import java.util.Properties;

import krause.util.ras.logging.LogManager;

/**
 * Defaults of the settings that have no default in code.
 */
public class ConfigDefaultProperties extends Properties {

	private static final long serialVersionUID = 1L;

	public ConfigDefaultProperties() {
		setProperty(LogManager.P_TRACE, "false");
	}
}
