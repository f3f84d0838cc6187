/*
 * Keeps a short for the model, creates its editor once the value is set, and stores the value's
 * two bytes least significant first.
 */
package krause.memory.entry;

import krause.memory.editor.MemoryEditorInt16;

/**
 * Signed 16 bit value, stored little-endian.
 */
public class MemoryEntryInt16 extends MemoryEntry {

	private short value;

	public MemoryEntryInt16(final String name, final short value) {
		super(name);
		this.value = value;
		setEditor(new MemoryEditorInt16(this, 6));
	}

	public short getValue() {
		return value;
	}

	public void setValue(final short value) {
		this.value = value;
	}

	@Override
	public int getSize() {
		return 2;
	}

	@Override
	public byte[] asBytes() {
		// The short widens to int with its sign, and littleEndian keeps the two low bytes: -2
		// gives FE FF.
		return littleEndian(value, 2);
	}

	@Override
	public String getValueAsString() {
		return Short.toString(value);
	}

	@Override
	public void setValueFromString(final String text) {
		// Text outside -32768..32767 makes parseShort throw NumberFormatException, and the value
		// stays unchanged.
		setValue(Short.parseShort(text));
	}
}
