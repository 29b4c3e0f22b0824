/*
 * Empty base type for the action objects, such as the click and dismiss actions.
 */
package app.viewmodel;

public abstract class SealedAction {
}
