/*
 * A single callback that takes the DialogHolder it acts on.
 */
package app.dialog;

public interface DismissCallback {
    void onDismiss(DialogHolder dialogHolder);
}
