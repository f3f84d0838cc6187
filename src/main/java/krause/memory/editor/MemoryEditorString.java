/*
 * Edits a fixed-length string memory entry, left-aligned unlike the numeric editors. On focus loss
 * the text is stored only if its length equals the entry's maximum length. Otherwise the message
 * is shown in a dialog, the field turns red, beeps and reclaims focus. Gaining focus reloads and
 * selects the stored text.
 */
package krause.memory.editor;

import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import krause.common.exception.ProcessingException;
import krause.memory.entry.MemoryEntry;
import krause.memory.entry.MemoryEntryString;
import krause.util.ras.logging.TraceHelper;

/**
 * Editor for Strings.
 *
 */
public class MemoryEditorString extends MemoryEditor implements FocusListener {

    /**
     * Constructor.
     * 
     * @param data The memory entry for which this editor should be used.
     * @param cols The number of columns for the text field.
     */
    public MemoryEditorString(MemoryEntry data, int cols) {
        super(data, cols);
        getTextField().addFocusListener(this);
        // Overrides the right alignment set by the MemoryEditor constructor.
        getTextField().setHorizontalAlignment(SwingConstants.LEFT);
    }

    @Override
    public void focusLost(FocusEvent event) {
        TraceHelper.entry(this, "focusLost");

        JTextField f = getTextField();
        try {
            MemoryEntryString me = (MemoryEntryString) getData();
            String val = f.getText();
            // Text that is too short and text that is too long are both rejected. With a maximum
            // of 8, "ABC" fails, so an empty field passes only when the maximum is 0.
            if (val.length() != me.getMaxLen()) {
                throw new ProcessingException("Text must be exactly " + me.getMaxLen() + " characters wide");
            }

            me.setValue(val);
            f.setBackground(DEFAULT_BG_COLOR);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(getTextField(), e.getMessage(), "Input validation", JOptionPane.ERROR_MESSAGE);
            f.setBackground(DEFAULT_ERROR_COLOR);
            // Once focus returns, focusGained calls update, which restores the stored text while
            // the red background stays.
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
        MemoryEntryString me = (MemoryEntryString) getData();
        // Shows the stored text as is, with no formatting.
        getTextField().setText(me.getValue());
    }

}
