package krause.memory.editor;

import java.text.NumberFormat;

import krause.memory.entry.MemoryEntry;

/**
 * Base class for all numeric editors.
 *
 */
public abstract class MemoryEditorNumber extends MemoryEditor {

    /**
     * Stays null until a subclass constructor sets it. update() and focusLost() call getFormat(),
     * so every subclass must set one.
     */
    private NumberFormat format;

    /**
     * Constructor.
     * 
     * @param data The memory entry for which this editor should be used.
     * @param cols The number of columns for the text field.
     */
    public MemoryEditorNumber(MemoryEntry data, int cols) {
        // No format is used here, so a subclass may set it after this call.
        super(data, cols);
    }

    /**
     * Get the number format.
     * 
     * @return The number format.
     */
    public NumberFormat getFormat() {
        return format;
    }

    /**
     * Set the number format.
     * 
     * @param format The new number format.
     */
    public void setFormat(NumberFormat format) {
        this.format = format;
    }

}
