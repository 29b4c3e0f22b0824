/*
 * One shared instance of the action type that carries no data.
 */
package app.viewmodel;

public final class DismissAction extends SealedAction {
    public static final DismissAction instance = new DismissAction();
}
