// Stand-in for the spinner library (lib.spinner.view.model.SpinnerString): an item a spinner shows by its text.
package lib.spinner.view.model;

public interface SpinnerString {

    String getStringValue();
}
