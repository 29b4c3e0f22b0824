package app.dependency

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Dresses a form-field dialog of the campaign form: the field's title heads it. */
object DialogStyler {
    @JvmStatic
    fun style(builder: MaterialAlertDialogBuilder, context: Context, title: CharSequence?): MaterialAlertDialogBuilder =
        builder.setTitle(title)
}
