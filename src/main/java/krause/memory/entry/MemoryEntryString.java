/*
 * Keeps a text and its fixed byte length for the model. The image always gets exactly maxLen
 * bytes, whatever the length of the text. The editor is created with maxLen once the value is set.
 */
package krause.memory.entry;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import krause.memory.editor.MemoryEditorString;

/**
 * Text of a fixed maximum length; the device holds exactly maxLen bytes, a shorter text padded
 * with zero bytes.
 */
public class MemoryEntryString extends MemoryEntry {

	private final int maxLen;

	private String value;

	public MemoryEntryString(final String name, final int maxLen, final String value) {
		super(name);
		this.maxLen = maxLen;
		this.value = value;
		setEditor(new MemoryEditorString(this, maxLen));
	}

	public int getMaxLen() {
		return maxLen;
	}

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}

	@Override
	public int getSize() {
		return maxLen;
	}

	@Override
	public byte[] asBytes() {
		// Each char becomes one ISO-8859-1 byte, and chars it cannot encode become '?'. copyOf
		// pads with zeros or cuts: "AB" with maxLen 5 gives 'A','B',0,0,0, and a text longer than
		// maxLen loses its tail.
		return Arrays.copyOf(value.getBytes(StandardCharsets.ISO_8859_1), maxLen);
	}

	@Override
	public String getValueAsString() {
		return value;
	}

	@Override
	public void setValueFromString(final String text) {
		setValue(text);
	}
}
