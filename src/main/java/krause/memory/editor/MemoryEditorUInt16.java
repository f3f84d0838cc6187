/*
 * Edits an unsigned 16-bit memory entry through a text field, validating and storing the text when
 * focus leaves. focusLost parses the text as a whole number, rejects anything outside 0 to 65535,
 * and hands the int to the entry. Any failure shows its message in a dialog, colours the field
 * red, beeps and pulls focus back. focusGained reloads and selects the stored value.
 */
package krause.memory.editor;

import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import krause.common.exception.ProcessingException;
import krause.memory.entry.MemoryEntry;
import krause.memory.entry.MemoryEntryUInt16;
import krause.util.ras.logging.TraceHelper;

/**
 * Editor for 16Bit unsigned.
 *
 */
public class MemoryEditorUInt16 extends MemoryEditorNumber implements FocusListener {

    /** Minimal value of the 16bits unsigned. */
    public static final int MIN_VALUE = 0;

    /** Maximal value of the 16bits unsigned. */
    public static final int MAX_VALUE = 65535;

    /**
     * Constructor.
     * 
     * @param data The memory entry for which this editor should be used.
     * @param cols The number of columns for the text field.
     */
    public MemoryEditorUInt16(MemoryEntry data, int cols) {
        super(data, cols);
        setFormat(new DecimalFormat("0"));
        getTextField().addFocusListener(this);
    }

    @Override
    public void focusLost(FocusEvent event) {
        TraceHelper.entry(this, "focusLost");

        JTextField f = getTextField();
        try {
            // Only the leading numeric part is parsed and any fraction is dropped, so "70000"
            // parses but is rejected below, and "-1" fails the lower bound. Empty text raises a
            // ParseException.
            int val = getFormat().parse(f.getText()).intValue();
            if ((val < MIN_VALUE) || (val > MAX_VALUE)) {
                throw new ProcessingException("Value not within " + MIN_VALUE + " <= x <= " + MAX_VALUE);
            }
            MemoryEntryUInt16 me = (MemoryEntryUInt16) getData();
            // The value is passed as an int without narrowing, so 65535 reaches the entry
            // unchanged.
            me.setValue(val);
            f.setBackground(DEFAULT_BG_COLOR);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(getTextField(), e.getMessage(), "Input validation", JOptionPane.ERROR_MESSAGE);
            f.setBackground(DEFAULT_ERROR_COLOR);
            // When focus comes back, focusGained calls update, which replaces the rejected text
            // with the stored value while the red background stays.
            f.requestFocus();

            Toolkit.getDefaultToolkit().beep();
        }

        TraceHelper.exit(this, "focusLost");
    }

    @Override
    public void focusGained(FocusEvent event) {
        TraceHelper.entry(this, "focusGained");

        update();
        getTextField().selectAll();

        TraceHelper.exit(this, "focusGained");
    }

    @Override
    public void update() {
        MemoryEntryUInt16 me = (MemoryEntryUInt16) getData();
        getTextField().setText(getFormat().format(me.getValue()));
    }
}
