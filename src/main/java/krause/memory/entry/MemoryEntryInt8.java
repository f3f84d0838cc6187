/*
 * Keeps a signed byte for the model, creates its editor once the value is set, and writes that
 * byte unchanged as its single image byte.
 */
package krause.memory.entry;

import krause.memory.editor.MemoryEditorInt8;

/**
 * Signed 8 bit value.
 */
public class MemoryEntryInt8 extends MemoryEntry {

	private byte value;

	public MemoryEntryInt8(final String name, final byte value) {
		super(name);
		this.value = value;
		setEditor(new MemoryEditorInt8(this, 4));
	}

	public byte getValue() {
		return value;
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
		return Byte.toString(value);
	}

	@Override
	public void setValueFromString(final String text) {
		// parseByte accepts only -128..127: "200" throws NumberFormatException, which
		// MemoryModelHelper.read logs, and the old value stays.
		setValue(Byte.parseByte(text));
	}
}
