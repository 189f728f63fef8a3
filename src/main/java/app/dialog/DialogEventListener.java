/*
 * Receives dialog events, and onAttach does nothing unless an implementer overrides it.
 */
package app.dialog;

public interface DialogEventListener {
    default void onAttach() {
    }

    void onEvent(DialogHolder dialogHolder);
}
