/*
 * A singleton function object; each call returns Unit.
 */
package app.campaign.details

object UnitProvider : () -> Any {
    override fun invoke(): Any {
        return Unit
    }
}
