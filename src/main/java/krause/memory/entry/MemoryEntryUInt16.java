/*
 * Keeps an int for the model, creates its editor once the value is set, and stores only the
 * value's two low bytes, least significant first.
 */
package krause.memory.entry;

import krause.memory.editor.MemoryEditorUInt16;

/**
 * Unsigned 16 bit value, 0..65535, stored little-endian.
 */
public class MemoryEntryUInt16 extends MemoryEntry {

	private int value;

	public MemoryEntryUInt16(final String name, final int value) {
		super(name);
		this.value = value;
		setEditor(new MemoryEditorUInt16(this, 5));
	}

	public int getValue() {
		return value;
	}

	public void setValue(final int value) {
		this.value = value;
	}

	@Override
	public int getSize() {
		return 2;
	}

	@Override
	public byte[] asBytes() {
		// littleEndian keeps the two low bytes: 0xABCD gives CD AB, and any higher bits are
		// dropped, so 65536 gives 00 00.
		return littleEndian(value, 2);
	}

	@Override
	public String getValueAsString() {
		return Integer.toString(value);
	}

	@Override
	public void setValueFromString(final String text) {
		setValue(Integer.parseInt(text));
	}
}
