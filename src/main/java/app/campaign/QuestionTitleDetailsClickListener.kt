/*
 * Handles clicks on the actions of a question details dialog fragment; the action is chosen by the
 * actionId given at construction. Every action first dismisses the fragment and then reads its
 * analyticsHelper, a HolderCallback whose kind and first/second pair identify the question view
 * holder behind the dialog. Actions 0 and 1 forward the clicked view. Action 2 builds a share text
 * and opens the system chooser. Action 3 and all other ids open a confirmation dialog whose
 * positive button hands the holder to a separate listener.
 */
package app.campaign

import android.content.Intent
import android.view.View
import android.widget.Button
import app.explore.questions.ComposeQuestionViewHolder
import app.explore.questions.QuestionViewHolder2
import app.explore.questions.QuestionViewHolder3
import app.explore.questions.QuestionShareViewHolder
import app.question.callbacks.DialogClickListener
import app.question.callbacks.DispatchingDialogClickListener
import app.callback.HolderCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvadex.core.util.manager.LocaleManager
import com.obvadex.ui.main.explore.QuestionTitleDetailsFragment

class QuestionTitleDetailsClickListener(
    private val fragment: QuestionTitleDetailsFragment,
    private val actionId: Int
) :
    View.OnClickListener { 

    override fun onClick(view: View) {
        when (actionId) {
            // Actions 0 and 1 behave the same: dismiss, then pass the clicked view to
            // analyticsHelper.onProfileClick.
            0 -> {
                // analyticsHelper is read right after dismiss, so it must stay usable once the
                // fragment is dismissed.
                fragment.dismiss()
                fragment.analyticsHelper.onProfileClick(view)
            }
            1 -> {
                fragment.dismiss()
                fragment.analyticsHelper.onProfileClick(view)
            }
            2 -> {
                fragment.dismiss()
                // handler.kind selects the holder type. The roles of first and second are not fixed: for 8, second
                // is the View and first the holder, while for 9 they are swapped.
                val handler: HolderCallback = fragment.analyticsHelper
                // This throws ClassCastException if action 2 is wired to a view that is not a
                // Button; kinds 8 and 9 use it only for its context when looking up the locale.
                val button = view as Button
                // Shares a link to the question through the system chooser
                when (handler.kind) {
                    8 -> {
                        // For kind 8 the context comes from second, which must be a View, and the
                        // holder comes from first.
                        val context = (handler.second as View).context
                        val messageTemplate = context.getString(2132017902)
                        val linkBase = context.getString(2132017207)
                        val holder = handler.first as QuestionViewHolder2
                        val question = holder.question
                        if (question != null) {
                            val token = question.token
                            if (token != null) {
                                // The token gets a language query from LocaleManager, so token abc
                                // becomes abc?language= followed by the web API locale, and it is
                                // inserted with the link base into a format resource.
                                val questionLink = context.getString(2132017555, linkBase,
                                    token + "?language=" + LocaleManager.getWebAPILocale(button.context))
                                // The first %s takes the quoted subject, and questionLink appears
                                // only if messageTemplate holds a further format specifier; a
                                // stray percent sign in the template makes String.format throw.
                                val format = "\"%s\" \n\n" + messageTemplate
                                val text = String.format(format, holder.question!!.getSubject(context), questionLink)
                                val intent = Intent()
                                // ACTION_SEND with type text/plain and EXTRA_TEXT lets any app
                                // that shares text receive the message, and createChooser shows
                                // the picker with the given title every time.
                                intent.action = "android.intent.action.SEND"
                                intent.putExtra("android.intent.extra.TEXT", text)
                                intent.type = "text/plain"
                                context.startActivity(Intent.createChooser(intent,
                                    context.resources.getText(2132017370)))
                            }
                        }
                    }
                    9 -> {
                        // Kind 9 swaps the roles: the View is first and the holder is second.
                        val context = (handler.first as View).context
                        val messageTemplate = context.getString(2132017902)
                        val linkBase = context.getString(2132017207)
                        val holder = handler.second as ComposeQuestionViewHolder
                        val question = holder.question
                        if (question != null) {
                            val token = question.token
                            if (token != null) {
                                val questionLink = context.getString(2132017555, linkBase,
                                    token + "?language=" + LocaleManager.getWebAPILocale(button.context))
                                val format = "\"%s\" \n\n" + messageTemplate
                                val text = String.format(format, holder.question!!.getSubject(context), questionLink)
                                val intent = Intent()
                                intent.action = "android.intent.action.SEND"
                                intent.putExtra("android.intent.extra.TEXT", text)
                                intent.type = "text/plain"
                                context.startActivity(Intent.createChooser(intent,
                                    context.resources.getText(2132017370)))
                            }
                        }
                    }
                    11 -> {
                        val question = (handler.first as QuestionViewHolder3).question
                        if (question != null) {
                            val context = (handler.second as View).context
                            val messageTemplate = context.getString(2132017902)
                            // Kind 11 and the default branch put the token into the link directly,
                            // with no language query appended.
                            val questionLink = context.getString(2132017555,
                                context.getString(2132017207), question.token)
                            val format = "\"%s\" \n\n" + messageTemplate
                            val text = String.format(format, question.getSubject(context), questionLink)
                            val intent = Intent()
                            intent.action = "android.intent.action.SEND"
                            intent.putExtra("android.intent.extra.TEXT", text)
                            intent.type = "text/plain"
                            context.startActivity(Intent.createChooser(intent,
                                context.resources.getText(2132017370)))
                        }
                    }
                    else -> {
                        // Any kind other than 8, 9 or 11 is cast to QuestionShareViewHolder, and a
                        // different holder throws ClassCastException.
                        val question = (handler.first as QuestionShareViewHolder).question
                        if (question != null) {
                            val context = (handler.second as View).context
                            val messageTemplate = context.getString(2132017902)
                            val questionLink = context.getString(2132017555,
                                context.getString(2132017207), question.token)
                            val format = "\"%s\" \n\n" + messageTemplate
                            val text = String.format(format, question.getSubject(context), questionLink)
                            val intent = Intent()
                            intent.action = "android.intent.action.SEND"
                            intent.putExtra("android.intent.extra.TEXT", text)
                            intent.type = "text/plain"
                            context.startActivity(Intent.createChooser(intent,
                                context.resources.getText(2132017370)))
                        }
                    }
                }
            }
            3 -> {
                fragment.dismiss()
                val handler: HolderCallback = fragment.analyticsHelper
                // The positive button's DispatchingDialogClickListener receives a number (1 for
                // kind 8, 2 for kind 11), the holder and the clicked button.
                val button = view as Button
                // Only kinds 8 and 11 are handled; for any other kind the fragment is dismissed
                // and no dialog is shown.
                when (handler.kind) {
                    8 -> {
                        MaterialAlertDialogBuilder((handler.second as View).context).setTitle(2132017511)
                            .setPositiveButton(2132017181,
                                DispatchingDialogClickListener(1, handler.first as QuestionViewHolder2, button))
                            .setNegativeButton(android.R.string.cancel, null).show()
                    }
                    11 -> {
                        MaterialAlertDialogBuilder((handler.second as View).context).setTitle(2132017511)
                            .setPositiveButton(2132017181,
                                DispatchingDialogClickListener(2, handler.first as QuestionViewHolder3, button))
                            .setNegativeButton(android.R.string.cancel, null).show()
                    }
                }
            }
            else -> {
                fragment.dismiss()
                val handler: HolderCallback = fragment.analyticsHelper
                // Throws ClassCastException if the clicked view is not a Button.
                view as Button
                when (handler.kind) {
                    8 -> {
                        // This differs from action 3 in its dialog title and in its use of
                        // DialogClickListener, which gets the holder followed by 1 for kind 8 or 2
                        // for kind 11.
                        MaterialAlertDialogBuilder((handler.second as View).context).setTitle(2132017479)
                            .setPositiveButton(2132017181,
                                DialogClickListener(handler.first as QuestionViewHolder2, 1))
                            .setNegativeButton(android.R.string.cancel, null).show()
                    }
                    11 -> {
                        MaterialAlertDialogBuilder((handler.second as View).context).setTitle(2132017479)
                            .setPositiveButton(2132017181,
                                DialogClickListener(handler.first as QuestionViewHolder3, 2))
                            .setNegativeButton(android.R.string.cancel, null).show()
                    }
                }
            }
        }
    }
}
