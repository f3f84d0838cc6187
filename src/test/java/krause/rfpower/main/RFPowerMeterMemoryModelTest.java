/*
 * Checks the image layout of RFPowerMeterMemoryModel, a full export and import through
 * MemoryModelHelper, and how an editor writes a field's text into its entry when focus is lost.
 * Entries are found by name and cast to their concrete types to set values directly.
 */
package krause.rfpower.main;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import krause.memory.editor.MemoryEditor;
import krause.memory.entry.MemoryEntryFloat4;
import krause.memory.entry.MemoryEntryString;
import krause.memory.entry.MemoryEntryUInt16;
import krause.memory.entry.MemoryEntryUInt8;
import krause.memory.helper.MemoryModelHelper;
import krause.memory.model.MemoryModel;

public class RFPowerMeterMemoryModelTest {

	@TempDir
	File dir;

	/**
	 * JUnit makes a new test instance for each method, so edits in one test never reach another.
	 */
	private final MemoryModel model = new RFPowerMeterMemoryModel();

	/**
	 * Gives the four bytes of value least significant first, the same as MemoryEntry.littleEndian
	 * with size 4.
	 */
	private static byte[] littleEndian(final int value) {
		return new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) };
	}

	@Test
	public void eepromImageHasTheDeviceLayout() {
		final byte[] image = model.asBytes();
		// The image is 96 bytes. The checks below cover its first 20 bytes and its last 4.
		assertEquals(96, image.length);
		assertArrayEquals(new byte[] { 0x45, 0x23, 100, 0, 20, 0, 50, 0, 50, 0, 'T', '0', '0', '0', '1', 0 },
				Arrays.copyOf(image, 16));
		assertArrayEquals(littleEndian(Float.floatToIntBits(28.047422f)), Arrays.copyOfRange(image, 16, 20));
		assertArrayEquals(littleEndian(Float.floatToIntBits(-0.0000000010158829f)), Arrays.copyOfRange(image, 92, 96));

		((MemoryEntryString) model.getEntry("SerialNo")).setValue("AB");
		((MemoryEntryUInt16) model.getEntry("Peak Hold")).setValue(0xABCD);
		// "AB" is padded with zeros across offsets 10 to 14, so the serial number field is exactly
		// five bytes there.
		assertArrayEquals(new byte[] { 'A', 'B', 0, 0, 0 }, Arrays.copyOfRange(model.asBytes(), 10, 15));
		// 0xABCD lands at offsets 2 and 3, low byte first.
		assertArrayEquals(new byte[] { (byte) 0xCD, (byte) 0xAB }, Arrays.copyOfRange(model.asBytes(), 2, 4));
	}

	@Test
	public void exportThenImportRestoresValuesAndFields() {
		((MemoryEntryUInt16) model.getEntry("Peak Hold")).setValue(321);
		((MemoryEntryUInt8) model.getEntry("Backlight")).setValue((byte) 200);
		((MemoryEntryString) model.getEntry("SerialNo")).setValue("X1234");
		((MemoryEntryFloat4) model.getEntry("50MHz_K1")).setValue(-1.2345678E-7f);
		final String file = new File(dir, "export.xml").getPath();
		// write saves each entry's getValueAsString under the entry's name.
		MemoryModelHelper.write(model, file);

		final MemoryModel imported = new RFPowerMeterMemoryModel();
		MemoryModelHelper.read(imported, file);
		// Equal images show that every entry, floats included, came back exactly from its text.
		assertArrayEquals(model.asBytes(), imported.asBytes());
		// read also calls update on each entry, so the fields show the imported values rather than
		// the defaults.
		assertEquals("321", imported.getEntry("Peak Hold").getTextField().getText());
		assertEquals("200", imported.getEntry("Backlight").getTextField().getText());
		assertEquals("X1234", imported.getEntry("SerialNo").getTextField().getText());
	}

	/**
	 * On the event thread, this sets the text and sends focus loss only to the listeners that are
	 * MemoryEditors, as a user leaving the field would. Other focus listeners on the field are
	 * left out.
	 */
	private static void edit(final JTextField field, final String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			field.setText(text);
			for (final FocusListener listener : field.getFocusListeners()) {
				if (listener instanceof MemoryEditor) {
					listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
				}
			}
		});
	}

	@Test
	public void fieldEditsChangeTheirEntryOnlyWhenValid() throws Exception {
		final MemoryEntryUInt8 backlight = (MemoryEntryUInt8) model.getEntry("Backlight");
		edit(backlight.getTextField(), "200");
		assertEquals(200, backlight.getValue());
		// Offset 8 holds Backlight, and 200 is stored there as the byte -56.
		assertEquals((byte) 200, model.asBytes()[8]);

		final MemoryEntryFloat4 k0 = (MemoryEntryFloat4) model.getEntry("50MHz_K0");
		// Text in exponent form parses too and gives 150.
		edit(k0.getTextField(), "1.5E2");
		assertEquals(150f, k0.getValue());
		assertNotEquals(Color.RED, k0.getTextField().getBackground());

		// Text that does not parse keeps the last valid value and turns the field red.
		edit(k0.getTextField(), "no number");
		assertEquals(150f, k0.getValue());
		assertEquals(Color.RED, k0.getTextField().getBackground());
	}
}
