/*
 * A shared callback that does nothing, for places that need a () -> Unit.
 */
package app.media.view

object EmptyAction : () -> Unit {
	override fun invoke() {
		// no-op
	}
}
