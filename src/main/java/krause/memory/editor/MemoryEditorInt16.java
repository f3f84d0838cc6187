/*
 * Edits a signed 16-bit memory entry through a text field, validating and storing the text when
 * focus leaves. focusLost parses the text as a whole number, rejects anything outside -32768 to
 * 32767, and writes it as a short. Any failure shows its message in a dialog, marks the field red,
 * beeps and pulls focus back. focusGained reloads and selects the stored value.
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
import krause.memory.entry.MemoryEntryInt16;
import krause.util.ras.logging.TraceHelper;

/**
 * Editor for 16Bit signed.
 *
 */
public class MemoryEditorInt16 extends MemoryEditorNumber implements FocusListener {

    /** Minimal value of the 16bits signed. */
    public static final int MIN_VALUE = -32768;

    /** Maximal value of the 16bits signed. */
    public static final int MAX_VALUE = 32767;

    /**
     * Constructor.
     * 
     * @param data The memory entry for which this editor should be used.
     * @param cols The number of columns for the text field.
     */
    public MemoryEditorInt16(MemoryEntry data, int cols) {
        super(data, cols);
        setFormat(new DecimalFormat("0"));
        getTextField().addFocusListener(this);
    }

    @Override
    public void focusLost(FocusEvent event) {
        TraceHelper.entry(this, "focusLost");

        JTextField f = getTextField();
        try {
            // Parsing reads the longest numeric prefix and intValue drops any fraction, so "12.9x"
            // becomes 12. Empty text throws a ParseException, which is caught below.
            int val = getFormat().parse(f.getText()).intValue();
            if ((val < MIN_VALUE) || (val > MAX_VALUE)) {
                throw new ProcessingException("Value not within " + MIN_VALUE + " <= x <= " + MAX_VALUE);
            }
            MemoryEntryInt16 me = (MemoryEntryInt16) getData();
            // The range check above makes the short cast lossless, so -32768 stays -32768.
            me.setValue((short) val);
            f.setBackground(DEFAULT_BG_COLOR);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(getTextField(), e.getMessage(), "Input validation", JOptionPane.ERROR_MESSAGE);
            f.setBackground(DEFAULT_ERROR_COLOR);
            // When focus comes back, focusGained calls update, which overwrites the rejected text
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
        MemoryEntryInt16 me = (MemoryEntryInt16) getData();
        getTextField().setText(getFormat().format(me.getValue()));
    }

}
