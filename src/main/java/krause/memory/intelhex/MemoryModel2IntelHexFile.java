package krause.memory.intelhex;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

import krause.memory.model.MemoryModel;
import krause.util.ras.logging.ErrorLogHelper;
import krause.util.ras.logging.TraceHelper;

/**
 * Writes the bytes of a memory model as an Intel HEX file from address 0. Errors are logged.
 */
public class MemoryModel2IntelHexFile {

	private static final int RECORD_SIZE = 16;

	private static final int TYPE_DATA = 0;

	private static final int TYPE_END = 1;

	private final MemoryModel model;

	private final String fileName;

	public MemoryModel2IntelHexFile(final MemoryModel model, final String fileName) {
		this.model = model;
		this.fileName = fileName;
	}

	public void write() {
		TraceHelper.entry(this, "write", fileName);
		final byte[] data = model.asBytes();
		try (BufferedWriter out = new BufferedWriter(new FileWriter(fileName))) {
			for (int address = 0; address < data.length; address += RECORD_SIZE) {
				out.write(record(TYPE_DATA, address, data, Math.min(RECORD_SIZE, data.length - address)));
				out.newLine();
			}
			out.write(record(TYPE_END, 0, data, 0));
			out.newLine();
		} catch (final IOException e) {
			ErrorLogHelper.exception(this, "write", e);
		}
		TraceHelper.exit(this, "write");
	}

	/**
	 * One record of len bytes of data from address, closed by the two's complement of the sum of
	 * its bytes.
	 */
	private static String record(final int type, final int address, final byte[] data, final int len) {
		final StringBuilder rc = new StringBuilder(":");
		int sum = len + (address >> 8) + (address & 0xFF) + type;
		rc.append(String.format("%02X%04X%02X", len, address, type));
		for (int i = address; i < address + len; i++) {
			sum += data[i] & 0xFF;
			rc.append(String.format("%02X", data[i] & 0xFF));
		}
		rc.append(String.format("%02X", -sum & 0xFF));
		return rc.toString();
	}
}
