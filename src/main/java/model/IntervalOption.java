package model;

/**
 * One reminder-period choice: a translation key as label, a value (also read and written as the
 * period, and read as the id) and whether it is the card's current choice.
 */
public class IntervalOption {

    private String label;
    private int value;
    private boolean selected;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getPeriod() {
        return value;
    }

    public void setPeriod(int period) {
        this.value = period;
    }

    public int getId() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
