/*
 * A callback that does nothing, used as the default negative action of
 * MessageDialogHelper.showDialog.
 */
package app.player

val MessageDialogHelperEmptyCallback: () -> Unit = {}
