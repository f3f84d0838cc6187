/*
 * Edits a single-precision float memory entry in a text field and commits the value when focus
 * leaves. Gaining focus reloads the stored value in scientific notation and selects it. Losing
 * focus parses the text and stores it. If parsing fails, the field turns red, beeps and asks for
 * focus back, with no message dialog.
 */
package krause.memory.editor;

import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JTextField;

import krause.memory.entry.MemoryEntry;
import krause.memory.entry.MemoryEntryFloat4;
import krause.util.ras.logging.TraceHelper;

/**
 * Editor for 32bit floats.
 *
 */
public class MemoryEditorFloat4 extends MemoryEditorNumber implements FocusListener {

    /**
     * Constructor.
     * 
     * @param data The memory entry for which this editor should be used.
     * @param cols The number of columns for the text field.
     */
    public MemoryEditorFloat4(MemoryEntry data, int cols) {
        super(data, cols);
        // The pattern uses scientific notation with one integer digit and up to nine fraction
        // digits, so 1234.5 is shown as 1.2345E3.
        setFormat(new DecimalFormat("0.#########E0"));
        getTextField().addFocusListener(this);
    }

    @Override
    public void focusLost(FocusEvent event) {
        TraceHelper.entry(this, "focusLost");

        JTextField f = getTextField();
        try {
            // Empty or non-numeric leading text throws the ParseException caught below, while text
            // after a valid number is ignored. The parsed Long or Double is narrowed to float.
            float val = getFormat().parse(f.getText()).floatValue();

            MemoryEntryFloat4 me = (MemoryEntryFloat4) getData();
            me.setValue(val);
            f.setBackground(DEFAULT_BG_COLOR);
        } catch (ParseException e) {
            f.setBackground(DEFAULT_ERROR_COLOR);
            // When focus returns, focusGained calls update, which replaces the rejected text with
            // the stored value while the red background stays.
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
        MemoryEntryFloat4 me = (MemoryEntryFloat4) getData();
        getTextField().setText(getFormat().format(me.getValue()));
    }

}
