/*
 * Runs AVRDude against the script at stubs/avrdude, which uses the -P port as a device image file.
 * It checks a write followed by a read-back, a false result when the program or the port cannot be
 * used, and that a program flooding both output streams does not hang AVRDude.
 */
package krause.rfpower.util.avrdude;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import krause.memory.intelhex.MemoryModel2IntelHexFile;
import krause.memory.intelhex.MemoryModel2IntelHexFileTest;
import krause.memory.model.MemoryModel;
import krause.rfpower.main.RFPowerMeterMemoryModel;

/**
 * Runs AVRDude against the stand-in stubs/avrdude, whose -P port is a device image file.
 */
public class AVRDudeTest {

	/**
	 * The path is absolute because the script written below runs it from a temporary folder.
	 */
	private static final String STUB = new File("stubs/avrdude").getAbsolutePath();

	@TempDir
	File dir;

	/**
	 * Every case uses the same config file, baud rate and part; only the program and the port
	 * vary.
	 */
	private AVRDude device(final String path, final String port) {
		return new AVRDude(path, "avrdude.conf", port, 57600, "atmega328p");
	}

	@Test
	public void writesTheModelToTheDeviceAndReadsItBack() throws IOException {
		final MemoryModel model = new RFPowerMeterMemoryModel();
		final byte[] expected = model.asBytes();
		final String hex = new File(dir, "FileToDevice.eep").getPath();
		final File image = new File(dir, "device.img");
		new MemoryModel2IntelHexFile(model, hex).write();

		assertTrue(device(STUB, image.getPath()).writeFlash(hex));
		final byte[] written = Files.readAllBytes(image.toPath());
		assertArrayEquals(expected, Arrays.copyOf(written, expected.length));
		// Every byte past the model's must be 0xFF.
		for (int i = expected.length; i < written.length; i++) {
			assertEquals((byte) 0xFF, written[i]);
		}

		final File read = new File(dir, "FileFromDevice.eep");
		assertTrue(device(STUB, image.getPath()).readFlash(read.getPath()));
		// Reading back gives the whole image, 0xFF tail included, and it passes the same record
		// checks as the writer's output.
		assertArrayEquals(written, MemoryModel2IntelHexFileTest.parse(read));
	}

	@Test
	public void failsWhenAvrDudeIsMissingOrFails() {
		final String hex = new File(dir, "FileToDevice.eep").getPath();
		new MemoryModel2IntelHexFile(new RFPowerMeterMemoryModel(), hex).write();

		// A program that does not exist must give false, not an exception.
		assertFalse(device(new File(dir, "nothere").getPath(), new File(dir, "device.img").getPath()).writeFlash(hex));
		// A port in a missing folder makes the program fail, and that must also give false.
		assertFalse(device(STUB, new File(dir, "nodir/device.img").getPath()).writeFlash(hex));
	}

	@Test
	public void finishesWhenAvrDudeWritesMoreThanAPipeHolds() throws IOException {
		final String hex = new File(dir, "FileToDevice.eep").getPath();
		new MemoryModel2IntelHexFile(new RFPowerMeterMemoryModel(), hex).write();
		// avrdude -v prints its progress; here 300 kB on each stream before the stand-in runs
		final File verbose = new File(dir, "avrdude");
		// The script writes 300000 bytes to stderr and then to stdout before running the other
		// script. That is more than a pipe holds, so AVRDude must drain both streams while it
		// waits, or the child blocks.
		Files.write(verbose.toPath(), ("#!/bin/sh\nyes avrdude | head -c 300000 >&2\nyes avrdude | head -c 300000\n"
				+ "exec '" + STUB + "' \"$@\"\n").getBytes());
		// setExecutable returns false when the permission cannot be set, which would make the run
		// fail for an unrelated reason.
		assertTrue(verbose.setExecutable(true));

		// The preemptive timeout runs the call on another thread and abandons it after 60 seconds,
		// so a hang fails the test instead of stalling the build.
		assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(60),
				() -> device(verbose.getPath(), new File(dir, "device.img").getPath()).writeFlash(hex)));
	}
}
