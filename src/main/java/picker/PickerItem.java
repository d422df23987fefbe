package picker;

/**
 * One choice of a PickerDialog: its label, an optional icon shown before the label (0 for none),
 * the value reported back, and whether it can be chosen.
 */
public class PickerItem {
    public String label;
    public int iconRes;
    public int value;
    public boolean enabled;

    public PickerItem(String label, int iconRes, int value, boolean enabled) {
        this.label = label;
        this.iconRes = iconRes;
        this.value = value;
        this.enabled = enabled;
    }
}
