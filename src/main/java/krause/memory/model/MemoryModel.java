/*
 * Groups an array of memory entries into one block: the total size is the sum of the entry sizes,
 * and asBytes joins each entry's bytes in array order. Entries can be looked up by position or by
 * name. setEntries must be called before any other method.
 */
package krause.memory.model;

import krause.memory.entry.MemoryEntry;

public class MemoryModel {

	private MemoryEntry[] entries;

	public MemoryEntry[] getEntries() {
		return this.entries;
	}

	public void setEntries(final MemoryEntry[] entries) {
		this.entries = entries;
	}

	public int getSize() {
		int rc = 0;
		for (int i = 0; i < this.entries.length; i++) {
			rc += entries[i].getSize();
		}
		return rc;
	}

	public byte[] asBytes() {
		final int s = getSize();
		final byte[] rc = new byte[s];
		int idx = 0;
		for (int i = 0; i < this.entries.length; i++) {
			final MemoryEntry me = this.entries[i];
			final byte[] meBytes = me.asBytes();
			for (int j = 0; j < me.getSize(); j++) {
				rc[idx + j] = meBytes[j];
			}
			// The write offset moves past this entry's bytes, so the next entry starts right after
			// it.
			idx += meBytes.length;
		}
		return rc;
	}

	public MemoryEntry getEntry(final int pIndex) {
		return this.entries[pIndex];
	}

	public MemoryEntry getEntry(final String pName) {
		for (final MemoryEntry entry : this.entries) {
			if (entry.getName().equals(pName)) {
				return entry;
			}
		}
		// Null means no entry has that name; when names repeat, the first match wins.
		return null;
	}

}
