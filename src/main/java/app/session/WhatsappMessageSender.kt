/*
 * Requests a WhatsApp phone verification only when the given number differs from the freshly
 * refreshed user's phone.
 */
package app.session

import app.session2.SessionRefresher
import app.session2.SessionStateAccessor
import app.repo.VerificationRepository

class WhatsappMessageSender(
    private val repository: VerificationRepository,
    private val fetchUser: SessionRefresher,
    private val getCurrentUser: SessionStateAccessor,
) {

    suspend fun sendMessageViaWhatsapp(areaCode: String, phoneNumber: String) {
        fetchUser.refresh()
        val userProfile = getCurrentUser.getCurrentState()
        // The stored form is area code, one space, then number; "11" and "5550000" match "11
        // 5550000", so nothing is sent.
        if(userProfile.phone != "$areaCode $phoneNumber") {
            repository.service.sendPhoneVerification(areaCode, phoneNumber, "whatsapp")
        }
    }
}
