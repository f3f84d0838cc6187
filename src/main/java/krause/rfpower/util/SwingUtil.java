package krause.rfpower.util;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Helpers that build Swing components.
 */
public class SwingUtil {

	/**
	 * A button labelled with the message of the key, the listener attached.
	 */
	public static JButton createJButton(final String key, final ActionListener listener) {
		final JButton rc = new JButton(Messages.getString(key));
		rc.addActionListener(listener);
		return rc;
	}
}
