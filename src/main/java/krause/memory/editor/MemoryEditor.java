package krause.memory.editor;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import krause.memory.entry.MemoryEntry;

/**
 * Base class for all value editor.
 *
 */
public abstract class MemoryEditor {

    /**
     * Created by the constructor, so subclass constructors can use it right after super().
     */
    private JTextField textField;

    private MemoryEntry data;

    /**
     * Read from the current look and feel once per editor, when the editor is created.
     */
    public final Color DEFAULT_BG_COLOR = UIManager.getColor("TextField.background");

    /**
     * Used by the subclasses to mark rejected input.
     */
    public final Color DEFAULT_ERROR_COLOR = Color.RED;

    /**
     * Constructor.
     * 
     * @param data The memory entry for which this editor should be used.
     * @param cols The number of columns for the text field.
     */
    public MemoryEditor(MemoryEntry data, int cols) {
        // The entry is stored before the text field exists, and update() is not called here, so
        // the field starts empty.
        setData(data);
        textField = new JTextField(cols);
        textField.setEditable(true);
        // Right alignment suits numbers; the string editor switches back to left.
        textField.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    /**
     * Get the text field.
     * 
     * @return The text field.
     */
    public JTextField getTextField() {
        return textField;
    }

    /**
     * Set the text field.
     * 
     * @param textField The new text field.
     */
    public void setTextField(JTextField textField) {
        // Subclasses attach their focus listener in their constructors, so a field set here gets
        // no listener from them.
        this.textField = textField;
    }

    /**
     * Get the memory entry.
     * 
     * @return The memory entry.
     */
    public MemoryEntry getData() {
        return data;
    }

    /**
     * Set the memory entry.
     * 
     * @param data The new memory entry.
     */
    public void setData(MemoryEntry data) {
        this.data = data;
    }

    /**
     * Update the entry value to the text field.
     */
    public abstract void update();
}
