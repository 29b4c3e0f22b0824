/*
 * Holds the arguments of a comment screen and moves them to and from a Bundle in the NavArgs
 * style. toBundle writes each field under a fixed key ("Me", "Friends", "Question", "Type",
 * "Campaign", "ThemeColor", "AnonymousEmojis"), and fromBundle reads the same keys back, so both
 * must change together. For the custom types, each direction checks at runtime whether the class
 * is Parcelable or Serializable and uses the matching Bundle call. If the class is neither, it
 * throws UnsupportedOperationException. fromBundle requires every key to be present, and Me and
 * Type must also be non-null.
 */
package app.question.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.obvadex.restful.pojo.AnonymousEmoji
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.item.CampaignItem
import java.io.Serializable

/**
 * Being a data class with array properties, the generated equals and hashCode compare friends and
 * anonymousEmojis by reference, not by content.
 */
data class CommentFragmentArgs(
  val me: UserProfileData,
  val friends: Array<UserProfileData>?,
  val question: DisplayQuestion?,
  val type: String,
  val campaign: CampaignItem?,
  val themeColor: Int,
  val anonymousEmojis: Array<AnonymousEmoji>?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried first, so a class implementing both interfaces is always stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(UserProfileData::class.java)) {
      result.putParcelable("Me", this.me)
    } else if (Serializable::class.java.isAssignableFrom(UserProfileData::class.java)) {
      result.putSerializable("Me", this.me as Serializable)
    } else {
      throw UnsupportedOperationException("${UserProfileData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    // Null arrays are stored as null values under the key, so fromBundle still finds the key
    // present.
    result.putParcelableArray("Friends", this.friends)
    if (Parcelable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
      result.putParcelable("Question", this.question)
    } else if (Serializable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
      result.putSerializable("Question", this.question as Serializable?)
    } else {
      throw UnsupportedOperationException("${DisplayQuestion::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("Type", this.type)
    if (Parcelable::class.java.isAssignableFrom(CampaignItem::class.java)) {
      result.putParcelable("Campaign", this.campaign)
    } else if (Serializable::class.java.isAssignableFrom(CampaignItem::class.java)) {
      result.putSerializable("Campaign", this.campaign as Serializable?)
    } else {
      throw UnsupportedOperationException("${CampaignItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putInt("ThemeColor", this.themeColor)
    result.putParcelableArray("AnonymousEmojis", this.anonymousEmojis)
    return result
  }

  /**
   * contentToString prints array elements instead of the array identity, and prints "null" for a
   * null array.
   */
  override fun toString(): String =
      "CommentFragmentArgs(Me=$me, Friends=${friends.contentToString()}, Question=$question, Type=$type, Campaign=$campaign, ThemeColor=$themeColor, AnonymousEmojis=${anonymousEmojis.contentToString()})"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CommentFragmentArgs {
      // The class loader is set before any read so that app-defined Parcelable classes can be
      // unmarshalled from the bundle.
      bundle.classLoader = CommentFragmentArgs::class.java.classLoader
      val __me : UserProfileData?
      if (bundle.containsKey("Me")) {
        if (Parcelable::class.java.isAssignableFrom(UserProfileData::class.java) ||
            Serializable::class.java.isAssignableFrom(UserProfileData::class.java)) {
          // bundle.get returns an untyped value, and a value of another type under "Me" fails here
          // with ClassCastException.
          __me = bundle.get("Me") as UserProfileData?
        } else {
          throw UnsupportedOperationException("${UserProfileData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected here, because Me is non-nullable in the
        // constructor.
        if (__me == null) {
          throw IllegalArgumentException("""Argument "Me" is marked as non-null but was passed a null value.""")
        }
      } else {
        throw IllegalArgumentException("Required argument \"Me\" is missing and does not have an android:defaultValue")
      }
      val __friends : Array<UserProfileData>?
      if (bundle.containsKey("Friends")) {
        // Each element is cast one by one, because a Parcelable array cannot be cast as a whole to
        // an array of UserProfileData. A present key holding null yields a null friends array.
        __friends = bundle.getParcelableArray("Friends")?.map { it as UserProfileData }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"Friends\" is missing and does not have an android:defaultValue")
      }
      val __question : DisplayQuestion?
      if (bundle.containsKey("Question")) {
        if (Parcelable::class.java.isAssignableFrom(DisplayQuestion::class.java) ||
            Serializable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
          // Unlike Me, a stored null is accepted, since question is nullable.
          __question = bundle.get("Question") as DisplayQuestion?
        } else {
          throw UnsupportedOperationException("${DisplayQuestion::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"Question\" is missing and does not have an android:defaultValue")
      }
      val __type : String?
      if (bundle.containsKey("Type")) {
        // Bundle.getString also returns null when the stored value is not a String, so such a
        // value is reported as a null argument.
        __type = bundle.getString("Type")
        if (__type == null) {
          throw IllegalArgumentException("""Argument "Type" is marked as non-null but was passed a null value.""")
        }
      } else {
        throw IllegalArgumentException("Required argument \"Type\" is missing and does not have an android:defaultValue")
      }
      val __campaign : CampaignItem?
      if (bundle.containsKey("Campaign")) {
        if (Parcelable::class.java.isAssignableFrom(CampaignItem::class.java) ||
            Serializable::class.java.isAssignableFrom(CampaignItem::class.java)) {
          __campaign = bundle.get("Campaign") as CampaignItem?
        } else {
          throw UnsupportedOperationException("${CampaignItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"Campaign\" is missing and does not have an android:defaultValue")
      }
      val __themeColor : Int
      if (bundle.containsKey("ThemeColor")) {
        // The presence check comes first, because getInt returns 0 for a missing key, which would
        // otherwise hide an absent argument.
        __themeColor = bundle.getInt("ThemeColor")
      } else {
        throw IllegalArgumentException("Required argument \"ThemeColor\" is missing and does not have an android:defaultValue")
      }
      val __anonymousEmojis : Array<AnonymousEmoji>?
      if (bundle.containsKey("AnonymousEmojis")) {
        // As with Friends, elements are cast one by one, and a stored null gives a null array.
        __anonymousEmojis = bundle.getParcelableArray("AnonymousEmojis")?.map { it as AnonymousEmoji }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"AnonymousEmojis\" is missing and does not have an android:defaultValue")
      }
      return CommentFragmentArgs(__me, __friends, __question, __type, __campaign, __themeColor,
          __anonymousEmojis)
    }
  }
}
