/*
 * Holds a byte array of any length, gives copies of it as image bytes, and converts to and from
 * two hex digits per byte; unlike the other entries its constructor sets no editor, so
 * getTextField gives null and update does nothing.
 */
package krause.memory.entry;

/**
 * Raw bytes, stored as given; written as text in hex. There is no editor for them.
 */
public class MemoryEntryBytes extends MemoryEntry {

	private byte[] value;

	public MemoryEntryBytes(final String name, final byte[] value) {
		super(name);
		this.value = value;
	}

	@Override
	public int getSize() {
		return value.length;
	}

	@Override
	public byte[] asBytes() {
		return value.clone();
	}

	@Override
	public String getValueAsString() {
		final StringBuilder rc = new StringBuilder();
		for (final byte b : value) {
			// Masking with 0xFF stops a negative byte from printing as eight digits: -1 prints as
			// FF.
			rc.append(String.format("%02X", b & 0xFF));
		}
		return rc.toString();
	}

	@Override
	public void setValueFromString(final String text) {
		// An odd-length text drops its last digit: "ABC" gives one byte, 0xAB.
		final byte[] bytes = new byte[text.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
		}
		value = bytes;
	}
}
