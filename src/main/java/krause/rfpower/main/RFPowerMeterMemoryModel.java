package krause.rfpower.main;

import krause.memory.entry.MemoryEntry;
import krause.memory.entry.MemoryEntryBytes;
import krause.memory.entry.MemoryEntryFloat4;
import krause.memory.entry.MemoryEntryString;
import krause.memory.entry.MemoryEntryUInt16;
import krause.memory.entry.MemoryEntryUInt8;
import krause.memory.model.MemoryModel;

/**
 * The RF power meter memory model.
 * This is a hardcoded image of the EEPROM memory of the device.
 */
public class RFPowerMeterMemoryModel extends MemoryModel {
  /**
   * Sets up the EEPROM memory image with its default values.
   */
  public RFPowerMeterMemoryModel() {
    // Create entries "by name"
    setEntries(new MemoryEntry[] {
        new MemoryEntryBytes("Magic", new byte[] {(byte)0x45,(byte)0x23}),//0x2345
        new MemoryEntryUInt16("Peak Hold", 100),
        new MemoryEntryUInt16("Peak Decay", 20),
        new MemoryEntryUInt16("Average", 50),
        new MemoryEntryUInt8("Backlight", 50),
        new MemoryEntryUInt8("PowerOffset", 0),
        new MemoryEntryString("SerialNo", 5, "T0001"),
        new MemoryEntryUInt8("CalFreqIndex", 0),
        new MemoryEntryFloat4("50MHz_K0", 28.047422f),
        new MemoryEntryFloat4("50MHz_K1", -0.034324393f),
        new MemoryEntryFloat4("50MHz_K2", 0.000005570579f),
        new MemoryEntryFloat4("50MHz_K3", -0.0000000010158829f),
        new MemoryEntryFloat4("150MHz_K0", 28.047422f),
        new MemoryEntryFloat4("150MHz_K1", -0.034324393f),
        new MemoryEntryFloat4("150MHz_K2", 0.000005570579f),
        new MemoryEntryFloat4("150MHz_K3", -0.0000000010158829f),
        new MemoryEntryFloat4("450MHz_K0", 28.047422f),
        new MemoryEntryFloat4("450MHz_K1", -0.034324393f),
        new MemoryEntryFloat4("450MHz_K2", 0.000005570579f),
        new MemoryEntryFloat4("450MHz_K3", -0.0000000010158829f),
        new MemoryEntryFloat4("1.200MHz_K0", 28.047422f),
        new MemoryEntryFloat4("1.200MHz_K1", -0.034324393f),
        new MemoryEntryFloat4("1.200MHz_K2", 0.000005570579f),
        new MemoryEntryFloat4("1.200MHz_K3", -0.0000000010158829f),
        new MemoryEntryFloat4("2.000MHz_K0", 28.047422f),
        new MemoryEntryFloat4("2.000MHz_K1", -0.034324393f),
        new MemoryEntryFloat4("2.000MHz_K2", 0.000005570579f),
        new MemoryEntryFloat4("2.000MHz_K3", -0.0000000010158829f)
    });
  }
}
