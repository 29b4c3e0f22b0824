/*
 * Describes one navigation action carrying a password type, a username and an optional token. It
 * packs them into a Bundle under the keys "type", "username" and "token", which the receiving side
 * must read by the same names.
 */
package app.ui.register

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.core.viewModel.RegisterPasswordType
import java.io.Serializable

class RegisterUsernameToPasswordDirections(val type: RegisterPasswordType, val username: String, val token: String?) : NavDirections {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RegisterUsernameToPasswordDirections) return false
            if (username != other.username) return false
            if (type != other.type) return false
            if (token != other.token) return false
            return true
        }

    /**
     * Combines the fields in a fixed order with factor 31, and a null token adds 0. This stays
     * consistent with equals, which compares all three fields.
     */
    override fun hashCode(): Int {
        var result = username.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (token?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionRegisterUsernameFragmentToRegisterPasswordFragment(username=$username, type=$type, token=$token)"
    }

    override val actionId: Int = 2131361891

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Checks at run time how RegisterPasswordType can be stored: as Parcelable if it
            // implements that, otherwise as Serializable. If it is neither, "type" is left out of
            // the Bundle.
            if (Parcelable::class.java.isAssignableFrom(RegisterPasswordType::class.java)) {
                result.putParcelable("type", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RegisterPasswordType::class.java)) {
                result.putSerializable("type", type)
            }
            result.putString("username", username)
            result.putString("token", token)
            return result
        }
    }
