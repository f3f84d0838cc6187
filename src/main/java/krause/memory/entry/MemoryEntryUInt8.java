/*
 * Keeps the value in a signed byte but reads and prints it as 0..255, so the image byte and the
 * text stand for the same number; the editor is created once the value is set.
 */
package krause.memory.entry;

import krause.memory.editor.MemoryEditorUInt8;

/**
 * Unsigned 8 bit value, 0..255, kept in one byte.
 */
public class MemoryEntryUInt8 extends MemoryEntry {

	private byte value;

	public MemoryEntryUInt8(final String name, final int value) {
		super(name);
		// The cast keeps the low eight bits: 200 is stored as -56.
		this.value = (byte) value;
		setEditor(new MemoryEditorUInt8(this, 3));
	}

	public int getValue() {
		// The mask undoes the sign: a stored -56 reads as 200.
		return value & 0xFF;
	}

	public void setValue(final byte value) {
		this.value = value;
	}

	@Override
	public int getSize() {
		return 1;
	}

	@Override
	public byte[] asBytes() {
		return new byte[] { value };
	}

	@Override
	public String getValueAsString() {
		return Integer.toString(getValue());
	}

	@Override
	public void setValueFromString(final String text) {
		// Parsing as int lets "200" through where parseByte would throw; the cast keeps only the
		// low byte, so "256" becomes 0.
		setValue((byte) Integer.parseInt(text));
	}
}
