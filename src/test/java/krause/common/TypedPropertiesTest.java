/*
 * Checks TypedProperties together with PropertiesHelper and ConfigDefaultProperties. Window bounds
 * and an integer that are stored, saved to XML and loaded again must come back equal. Defaults
 * must fill the missing keys. LogManager must accept the default trace setting and reject any
 * other word.
 */
package krause.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.util.Properties;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import krause.common.exception.InitializationException;
import krause.rfpower.config.ConfigDefaultProperties;
import krause.util.PropertiesHelper;
import krause.util.ras.logging.LogManager;

public class TypedPropertiesTest {

	/**
	 * JUnit makes a fresh folder for each test and deletes it afterwards, so the files of one test
	 * never reach another.
	 */
	@TempDir
	File dir;

	@Test
	public void windowPlaceSizeAndIntegerSurviveSaveAndLoad() {
		final String file = new File(dir, "settings.xml").getPath();
		final JFrame frame = new JFrame();
		frame.setBounds(30, 40, 500, 300);
		final TypedProperties saved = new TypedProperties();
		saved.storeWindowPosition("MainWindow", frame);
		saved.storeWindowSize("MainWindow", frame);
		saved.putInteger("RFPM.Baudrate", 115200);
		PropertiesHelper.saveXMLProperties(saved, file);

		final TypedProperties loaded = new TypedProperties();
		// Loading over ConfigDefaultProperties adds Logging.trace=false to the keys from the file,
		// and the last assertion checks that.
		loaded.putAll(PropertiesHelper.loadXMLProperties(file, new ConfigDefaultProperties()));
		final JFrame restored = new JFrame();
		// The default bounds differ from the saved ones, so equal bounds prove that the values
		// came from the file.
		loaded.restoreWindowPosition("MainWindow", restored, new Point(10, 10));
		loaded.restoreWindowSize("MainWindow", restored, new Dimension(800, 600));
		assertEquals(frame.getBounds(), restored.getBounds());
		assertEquals(115200, loaded.getInteger("RFPM.Baudrate", 57600));
		assertEquals("false", loaded.getProperty(LogManager.P_TRACE));
		frame.dispose();
		restored.dispose();
	}

	@Test
	public void missingSettingsGiveTheDefaults() throws InitializationException {
		final Properties loaded = PropertiesHelper.loadXMLProperties(new File(dir, "none.xml").getPath(),
				new ConfigDefaultProperties());
		final TypedProperties config = new TypedProperties();
		config.putAll(loaded);
		// With no file the key is absent, so the given default 57600 comes back.
		assertEquals(57600, config.getInteger("RFPM.Baudrate", 57600));
		// This passes because the defaults supply "false".
		LogManager.getSingleton().initialize(config);

		// Any value other than exactly "true" or "false" makes initialize throw, and "yes" is such
		// a value.
		config.setProperty(LogManager.P_TRACE, "yes");
		assertThrows(InitializationException.class, () -> LogManager.getSingleton().initialize(config));
	}
}
