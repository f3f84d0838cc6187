/*
 * Edits a signed 8-bit memory entry through a text field, checking and storing the text when focus
 * leaves. focusLost parses the text as a whole number, rejects values outside -128 to 127, and
 * writes the result as a byte. On any failure the message appears in a dialog, the field turns
 * red, a beep sounds and focus is requested again. focusGained reloads and selects the stored
 * value.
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
import krause.memory.entry.MemoryEntryInt8;
import krause.util.ras.logging.TraceHelper;

/**
 * Editor for 8Bit signed.
 *
 */
public class MemoryEditorInt8 extends MemoryEditorNumber implements FocusListener {

    /** Minimal value of the 8bits signed. */
    public static final int MIN_VALUE = -128;

    /** Maximal value of the 8bits signed. */
    public static final int MAX_VALUE = 127;

    /**
     * Constructor.
     * 
     * @param data The memory entry for which this editor should be used.
     * @param cols The number of columns for the text field.
     */
    public MemoryEditorInt8(MemoryEntry data, int cols) {
        super(data, cols);
        setFormat(new DecimalFormat("0"));
        getTextField().addFocusListener(this);
    }

    @Override
    public void focusLost(FocusEvent event) {
        TraceHelper.entry(this, "focusLost");

        JTextField f = getTextField();
        try {
            // The longest numeric prefix is parsed and intValue truncates any fraction, so
            // "99.5abc" gives 99. Empty text throws a ParseException, which is caught below.
            int val = getFormat().parse(f.getText()).intValue();
            if ((val < MIN_VALUE) || (val > MAX_VALUE)) {
                throw new ProcessingException("Value not within " + MIN_VALUE + " <= x <= " + MAX_VALUE);
            }
            MemoryEntryInt8 me = (MemoryEntryInt8) getData();
            // Because of the range check, the byte cast cannot change the value; for example, -128
            // stays -128.
            me.setValue((byte) val);
            f.setBackground(DEFAULT_BG_COLOR);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(getTextField(), e.getMessage(), "Input validation", JOptionPane.ERROR_MESSAGE);
            f.setBackground(DEFAULT_ERROR_COLOR);
            // Regaining focus triggers focusGained, whose update call replaces the rejected text
            // with the stored value, while the red background remains.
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
        MemoryEntryInt8 me = (MemoryEntryInt8) getData();
        getTextField().setText(getFormat().format(me.getValue()));
    }

}
