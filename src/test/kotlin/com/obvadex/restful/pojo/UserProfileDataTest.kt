/*
 * Parses a GET me body with the app's Jackson mapper and checks that snake_case keys land on the
 * right fields, for example first_name on fullName. A Parcel round trip must then give back an
 * equal object. The second test traces the isMe rules: a shared facebookId matches, names decide
 * otherwise, and an empty or null profile never matches.
 */
package com.obvadex.restful.pojo

import android.os.Parcel
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserProfileDataTest {
    // The mapper as ObvadexServiceGenerator sets it up
    private val mapper = jacksonObjectMapper().enable(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT)

    /**
     * The nested settings, the extras and unknown_key are included, so parsing must tolerate keys
     * the checks never read.
     */
    private val json = """{"username":"ann","first_name":"Ann","phone_verified":true,"number_of_followers":3,
        "notification_settings":{"push":{"votes":true,"friends":false}},"extras":{"level":2},"unknown_key":1}"""

    @Test
    fun meResponseParsesAndSurvivesAParcel() {
        val me: UserProfileData = mapper.readValue(json)
        assertEquals("ann", me.userName)
        assertEquals("Ann", me.fullName)
        assertEquals(true, me.phoneVerified)
        assertEquals(3, me.numberOfFollowers)

        val parcel = Parcel.obtain()
        me.writeToParcel(parcel, 0)
        // Rewinding to position 0 lets CREATOR read from the start of what writeToParcel wrote;
        // the assertion relies on the equals of UserProfileData.
        parcel.setDataPosition(0)
        assertEquals(me, UserProfileData.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun isMeMatchesFacebookIdFirstThenUserName() {
        // Different names with the same facebookId match; the same name with different facebookIds
        // also matches.
        assertTrue(UserProfileData(userName = "a", facebookId = "1").isMe(UserProfileData(userName = "b", facebookId = "1")))
        assertTrue(UserProfileData(userName = "a", facebookId = "1").isMe(UserProfileData(userName = "a", facebookId = "2")))
        // Two empty profiles do not match, and a null other profile never matches.
        assertFalse(UserProfileData().isMe(UserProfileData()))
        assertFalse(UserProfileData(userName = "a").isMe(null))
    }
}
