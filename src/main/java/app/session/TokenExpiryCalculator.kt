/*
 * Computes a token's expiry as its ISO creation time plus five minutes.
 */
package app.session

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class TokenExpiryCalculator {

    fun calculate(createdAt: String): LocalDateTime {
        val createdAt =  LocalDateTime.parse(
            createdAt,
            DateTimeFormatter.ISO_DATE_TIME
        )
        // 300 seconds: a creation time of 10:00:00 gives 10:05:00.
        return  createdAt.plusSeconds(5*60) // 5 minutes
    }
}
