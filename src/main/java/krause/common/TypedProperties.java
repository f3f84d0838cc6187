package krause.common;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.util.Properties;

/**
 * Properties with typed access. Integers are kept as strings so that storeToXML writes them.
 */
public class TypedProperties extends Properties {

	private static final long serialVersionUID = 1L;

	public int getInteger(final String key, final int defaultValue) {
		final String value = getProperty(key);
		return value == null ? defaultValue : Integer.parseInt(value);
	}

	public void putInteger(final String key, final int value) {
		setProperty(key, Integer.toString(value));
	}

	/**
	 * Places the window at the position stored under name.x and name.y, or at the default.
	 */
	public void restoreWindowPosition(final String name, final Window window, final Point defaultPosition) {
		window.setLocation(getInteger(name + ".x", defaultPosition.x), getInteger(name + ".y", defaultPosition.y));
	}

	/**
	 * Sizes the window to the size stored under name.width and name.height, or to the default.
	 */
	public void restoreWindowSize(final String name, final Window window, final Dimension defaultSize) {
		window.setSize(getInteger(name + ".width", defaultSize.width), getInteger(name + ".height", defaultSize.height));
	}

	public void storeWindowPosition(final String name, final Window window) {
		putInteger(name + ".x", window.getX());
		putInteger(name + ".y", window.getY());
	}

	public void storeWindowSize(final String name, final Window window) {
		putInteger(name + ".width", window.getWidth());
		putInteger(name + ".height", window.getHeight());
	}
}
