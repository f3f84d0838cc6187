package krause.memory.entry;

import javax.swing.JTextField;

import krause.memory.editor.MemoryEditor;

/**
 * Base class of the named values of a memory model; each knows its size and its bytes in the
 * device's layout, and an entry that can be edited creates its own editor.
 */
public abstract class MemoryEntry {

	private final String name;

	private MemoryEditor editor;

	protected MemoryEntry(final String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public abstract int getSize();

	public abstract byte[] asBytes();

	/**
	 * The value as text that reads back exactly, whatever the locale.
	 */
	public abstract String getValueAsString();

	/**
	 * Sets the value from the text that getValueAsString gives.
	 */
	public abstract void setValueFromString(String text);

	/**
	 * The text field of the entry's editor, or null when the entry has none.
	 */
	public JTextField getTextField() {
		return editor == null ? null : editor.getTextField();
	}

	/**
	 * Shows the value in the editor's text field.
	 */
	public void update() {
		if (editor != null) {
			editor.update();
		}
	}

	/**
	 * Called by the constructors once the value is set, so the field shows it from the start.
	 */
	protected void setEditor(final MemoryEditor editor) {
		this.editor = editor;
		editor.update();
	}

	/**
	 * The lowest size bytes of value, least significant first, as the device stores them.
	 */
	protected static byte[] littleEndian(final int value, final int size) {
		final byte[] rc = new byte[size];
		for (int i = 0; i < size; i++) {
			rc[i] = (byte) (value >> (8 * i));
		}
		return rc;
	}
}
