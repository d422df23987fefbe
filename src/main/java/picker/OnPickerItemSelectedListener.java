/*
 * Receives the item the user chose in a PickerDialog.
 */
package picker;

public interface OnPickerItemSelectedListener {
    void onItemSelected(PickerItem item);
}
