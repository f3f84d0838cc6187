/*
 * Keeps a float for the model, creates its editor once the value is set, and writes the float's
 * raw IEEE-754 bits through littleEndian.
 */
package krause.memory.entry;

import krause.memory.editor.MemoryEditorFloat4;

/**
 * 32 bit IEEE-754 float, stored little-endian.
 */
public class MemoryEntryFloat4 extends MemoryEntry {

	private float value;

	public MemoryEntryFloat4(final String name, final float value) {
		super(name);
		this.value = value;
		setEditor(new MemoryEditorFloat4(this, 10));
	}

	public float getValue() {
		return value;
	}

	public void setValue(final float value) {
		this.value = value;
	}

	@Override
	public int getSize() {
		return 4;
	}

	@Override
	public byte[] asBytes() {
		// floatToIntBits gives the bit pattern: 1.0f is 0x3F800000, stored as 00 00 80 3F.
		return littleEndian(Float.floatToIntBits(value), 4);
	}

	@Override
	public String getValueAsString() {
		// Float.parseFloat reads this text back to the same float, so export and import keep the
		// value exactly.
		return Float.toString(value);
	}

	@Override
	public void setValueFromString(final String text) {
		setValue(Float.parseFloat(text));
	}
}
