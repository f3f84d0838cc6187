/*
 * Writes the RFPowerMeterMemoryModel image through MemoryModel2IntelHexFile and reads the file
 * back with parse. parse checks each record's form and checksum and puts the data back together.
 * It is public and static so AVRDudeTest can check what the device returns.
 */
package krause.memory.intelhex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import krause.memory.model.MemoryModel;
import krause.rfpower.main.RFPowerMeterMemoryModel;

public class MemoryModel2IntelHexFileTest {

	@TempDir
	File dir;

	/**
	 * Checks each record of the file (form, contiguous address from 0, checksum, end record last)
	 * and returns the data they hold.
	 */
	public static byte[] parse(final File file) throws IOException {
		final List<String> lines = Files.readAllLines(file.toPath());
		final ByteArrayOutputStream data = new ByteArrayOutputStream();
		// The end record has length 0, address 0, type 01 and checksum FF, since 0x01 + 0xFF is
		// 0x100.
		assertEquals(":00000001FF", lines.get(lines.size() - 1));
		for (final String line : lines.subList(0, lines.size() - 1)) {
			assertTrue(line.matches(":[0-9A-F]{10,}"), line);
			final int len = Integer.parseInt(line.substring(1, 3), 16);
			assertTrue(len > 0 && len <= 16, line);
			// The length is one colon, ten digits for length, address, type and checksum, and two
			// digits per data byte, so 16 bytes make 43 characters.
			assertEquals(11 + 2 * len, line.length(), line);
			// Each record must start where the data collected so far ends, so any gap or overlap
			// fails.
			assertEquals(data.size(), Integer.parseInt(line.substring(3, 7), 16), line);
			assertEquals("00", line.substring(7, 9), line);
			int sum = 0;
			for (int i = 1; i < line.length(); i += 2) {
				final int b = Integer.parseInt(line.substring(i, i + 2), 16);
				sum += b;
				// Only the pairs from index 9 up to the checksum are data, but every pair, the
				// checksum included, is added to sum.
				if (i >= 9 && i < line.length() - 2) {
					data.write(b);
				}
			}
			// The checksum makes the sum of all the record's bytes 0 modulo 256.
			assertEquals(0, sum & 0xFF, "checksum of " + line);
		}
		return data.toByteArray();
	}

	@Test
	public void writesTheModelAsRecordsOfSixteenBytes() throws IOException {
		final MemoryModel model = new RFPowerMeterMemoryModel();
		final File file = new File(dir, "model.eep");
		new MemoryModel2IntelHexFile(model, file.getPath()).write();

		final List<String> lines = Files.readAllLines(file.toPath());
		// The model's 96 bytes fill six records of 16, and the end record follows them.
		assertEquals(7, lines.size());
		// The first record holds 16 bytes at address 0 with type 00.
		assertEquals(":100000004523640014003200320054303030310097", lines.get(0));
		assertArrayEquals(model.asBytes(), parse(file));
	}
}
