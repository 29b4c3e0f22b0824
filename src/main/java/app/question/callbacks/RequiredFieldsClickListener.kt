/*
 * Handles the positive button of the required-fields dialog. It dismisses the dialog, packs the
 * field keys and campaign id into a Bundle, and navigates with slide animations to one profile
 * screen chosen from the keys.
 */
package app.question.callbacks

import android.content.DialogInterface
import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.obvadex.R
import com.obvadex.ui.main.home.DisplayQuestionFragment

class RequiredFieldsClickListener(private val view: DisplayQuestionFragment, private val campaignId: Int, private val requiredFieldKeys: List<String>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val bundle = Bundle().apply {
            putStringArray("requiredFieldKeys", requiredFieldKeys.toTypedArray())
            putInt("campaignId", campaignId)
        }

        val navOptions = NavOptions.Builder()
          .setEnterAnim(R.anim.slide_in_left)
          .setExitAnim(R.anim.slide_out_left)
          .build()

        val navController = NavHostFragment.findNavController(view)
        // Name keys win over dateOfBirth, which wins over gender. For example, ["gender",
        // "dateOfBirth"] opens the birthday screen. When no key matches, the dialog closes without
        // navigating.
        if (requiredFieldKeys.contains("firstName") || requiredFieldKeys.contains("lastName")) {
            navController.navigate(R.id.pro_user_name_dest, bundle, navOptions)
        } else if (requiredFieldKeys.contains("dateOfBirth")) {
            navController.navigate(R.id.pro_user_birthday_dest, bundle, navOptions)
        } else if (requiredFieldKeys.contains("gender")) {
            navController.navigate(R.id.pro_user_gender_dest, bundle, navOptions)
        }

    }
}
