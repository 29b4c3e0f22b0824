/*
 * Holds a user's account data: names, contact details with verification flags, question and vote
 * counts, block status, untyped settings and extras maps, UserProperties and WhatsApp token
 * fields, with dates kept as plain strings.
 */
package app.user

data class UserProfile(
    val userName: String,
    val email: String?,
    val profilePic: String?,
    val firstName: String,
    val lastName: String,
    val dateOfBirth: String?,
    val gender: String?,
    val companyName: String?,
    val phone: String?,
    val phoneVerified: Boolean,
    val emailVerified: Boolean,
    val bio: String,
    val passwordSet: Boolean,
    val facebookId: String?,
    val numberOfQuestions: Int,
    val numberOfVotes: Int,
    val isBlock: Boolean,
    val createdAt: String,
    val notificationSettings: Map<*, *>?,
    val extras: Map<*, *>?,
    val properties: UserProperties?,
    val whatsappConfirmationToken: String?,
    val whatsappTokenCreatedAt: String?,
)
