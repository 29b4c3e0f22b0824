package app.campaign.details

import A1.M_2

internal class SeekLambda(
    private val player: M_2,
    private val mode: Int
) : (Long) -> Unit {

    /**
     * Every mode makes the same two calls with the same arguments. Only positionMs changes between
     * calls.
     */
    override fun invoke(positionMs: Long) {
        when (mode) {
            0 -> {
                player.Q0(5, positionMs)
                player.A1(true)
            }
            1 -> {
                player.Q0(5, positionMs)
                player.A1(true)
            }
            2 -> {
                player.Q0(5, positionMs)
                player.A1(true)
            }
            else -> {
                player.Q0(5, positionMs)
                player.A1(true)
            }
        }
    }
}
