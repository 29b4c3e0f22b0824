/*
 * A shared () -> Unit that does nothing when invoked.
 */
package app.wallet.coupon

object NoOpAction : () -> Unit {
    override fun invoke(): Unit = Unit
}
