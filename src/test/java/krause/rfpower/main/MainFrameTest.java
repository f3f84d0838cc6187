/*
 * Loads the configuration, builds MainFrame on the event thread, and walks its content pane depth
 * first. It checks that the text components show the settings and memory values in layout order
 * and that every button except Read is enabled.
 */
package krause.rfpower.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

import krause.rfpower.config.Config;
import krause.rfpower.config.ConfigDefaultProperties;

/**
 * Starts the window as Main does; needs a display (Xvfb).
 */
public class MainFrameTest {

	/**
	 * Each component is added before its children, so the list follows the order in which the
	 * containers hold them.
	 */
	private static void collect(final Container container, final List<Component> rc) {
		for (final Component c : container.getComponents()) {
			rc.add(c);
			if (c instanceof Container) {
				collect((Container) c, rc);
			}
		}
	}

	@Test
	public void windowOpensWithSettingsAndMemoryValues() throws Exception {
		Config.init("settings.xml", new ConfigDefaultProperties());
		final MainFrame[] frame = new MainFrame[1];
		// Swing components must be built on the event dispatch thread. Once invokeAndWait returns,
		// the frame it built is visible to this thread.
		SwingUtilities.invokeAndWait(() -> {
			try {
				frame[0] = new MainFrame();
			} catch (final Exception e) {
				// A checked exception cannot leave the Runnable, so it is wrapped; invokeAndWait
				// passes it on wrapped again, and the test fails.
				throw new IllegalStateException(e);
			}
		});
		final JFrame window = frame[0].getJFrame();
		assertTrue(window.isVisible());
		assertEquals("RF Power Meter Configurator 1.0 (2026-12-17)", window.getTitle());

		final List<Component> all = new ArrayList<>();
		collect(window.getContentPane(), all);
		final List<String> texts = new ArrayList<>();
		for (final Component c : all) {
			if (c instanceof JTextComponent) {
				texts.add(((JTextComponent) c).getText());
			} else if (c instanceof AbstractButton) {
				// Read must be disabled and every other button enabled.
				assertEquals(!"Read".equals(((AbstractButton) c).getText()), c.isEnabled());
			}
		}
		assertEquals(Config.getSingleton().getAvrDudePath(), texts.get(0));
		assertEquals(Arrays.asList("COM8", "57600", "T0001", "100", "20", "50", "50", "2.804742241E1"),
				texts.subList(2, 10));
		assertEquals(30, texts.size());
		assertEquals("atmega328p", texts.get(29));
		// The window is disposed on the event thread, as Swing requires.
		SwingUtilities.invokeAndWait(window::dispose);
	}
}
