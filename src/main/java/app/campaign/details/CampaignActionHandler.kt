/*
 * Packs five unrelated callbacks into one Function1. Each constructor stores a kind code plus two
 * untyped references, and invoke branches on that code and casts the argument and both references
 * back. A handler only works when it is built through the constructor that matches its use, since
 * invoke trusts the stored kind.
 */
package app.campaign.details

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.emoji.widget.EmojiTextView
import app.audience.AnswerListener
import app.campaign.DisplayOption
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.ui.dialogFragment.MediaBottomSelectOption
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment
import com.obvadex.ui.main.explore.campaign.view.VoiceInputQuestionView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import app.input.MediaInputEvent as PermissionState
import app.voice.VoiceInputState
import app.selection.SelectionState

/**
 * One class serves five callbacks. Each constructor fixes kind and what context and data hold, and
 * invoke casts them back by kind. For kind 3, the callback sits in context and the holder in data.
 */
class CampaignActionHandler : Function1<Any?, Any?> {

    /**
     * The constructors set this to 0 to 4, and it picks the branch in invoke.
     */
    private val kind : Int
    /**
     * Typed as Any so each kind can keep a different type here. invoke casts it back without any
     * check.
     */
    private val context : Any
    private val data : Any?

    constructor (
        fragment: CampaignQuestionFragment,
        question: DisplayQuestion
    ) : super() {
        this.kind = 0
        this.context = fragment
        this.data = question
    }

    constructor (
        question: DisplayQuestion,
        fragment: AnswerListener
    ) : super() {
        this.kind = 1
        this.context = fragment
        this.data = question
    }

    constructor (
        options: ArrayList<Boolean>,
        stateList: RecyclerView.Adapter<*>
    ) : super() {
        this.kind = 2
        this.context = options
        this.data = stateList
    }

    constructor (
        context: VoiceInputQuestionView,
        questions: State<List<DisplayQuestion>?>
    ) : super() {
        this.kind = 4
        this.context = context
        this.data = questions
    }

    internal constructor (
        holder: QuestionViewHolder,
        callback: () -> Unit
    ) : super() {
        this.kind = 3
        this.context = callback
        this.data = holder
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val answer = p1 as MediaBottomSelectOption
                val fragment = context as CampaignQuestionFragment
                val question = data as DisplayQuestion
                // The ordinal picks the action: 0 opens the media picker, 1 records video and 2
                // opens the file picker. Other ordinals do nothing.
                when (answer.ordinal) {
                    0 -> {
                        // On API 29 and above the picker gets false as its second argument, and
                        // below that it gets true.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            fragment.openMediaPicker(question, false)
                        } else {
                            fragment.openMediaPicker(question, true)
                        }
                    }
                    1 -> {
                        try {
                            // The path is DCIM/Camera under public external storage. The name is
                            // VID_, then a year-month-day_hour-minute-second stamp, then .mp4.
                            val videoDirectoryName: String = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DCIM
                            ).toString() + "/Camera"
                            val videoFileName = "VID_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".mp4"
                            val videoPath =  "$videoDirectoryName/$videoFileName"
                            val values = ContentValues()
                            values.put(MediaStore.MediaColumns.DISPLAY_NAME, videoFileName)
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                            values.put(MediaStore.MediaColumns.DATA, videoPath)
                            // The MediaStore row is inserted before launching so the capture gets
                            // a target Uri. The Uri is kept on the fragment for later use.
                            fragment.cameraUri = fragment.requireContext().contentResolver.insert(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                            fragment.videoLauncher.launch(fragment.cameraUri)
                        } catch (ex: Exception) {
                            // Any failure while building the path, inserting the row or launching
                            // the capture is recorded and swallowed.
                            FirebaseCrashlytics.getInstance().recordException(ex)
                        }
                    }
                    2 -> {
                        fragment.openFilePicker(question)
                    }
                }
            }
            1 -> {
                val state = p1 as PermissionState
                val question = data as DisplayQuestion
                val fragment = context as AnswerListener
                // Ordinal 0 answers false, 1 answers true, and 2 shows a snackbar. That branch
                // requires the listener's fragment to be a CampaignQuestionFragment.
                when (state.ordinal) {
                    0 -> {
                        fragment.onAnswer(question, false)
                    }
                    1 -> {
                        fragment.onAnswer(question, true)
                    }
                    2 -> {
                        Snackbar.make((fragment.fragment as CampaignQuestionFragment).requireView(), 2132017242, Snackbar.LENGTH_LONG)
                            .show()
                    }
                }
            }
            2 -> {
                val updatedOptions = p1 as List<DisplayOption>
                val stateList = data as RecyclerView.Adapter<*>
                val options = context as MutableList<Boolean>
                // Only rows whose stored flag differs from the new voted value are notified.
                // updatedOptions must have at least as many entries as options.
                options.forEachIndexed { index, state ->
                    if (state != updatedOptions[index].voted) stateList.notifyItemChanged(index)
                }
            }
            3 -> {
                val throwable = p1 as Throwable?
                val callback = context as () -> Unit
                val holder = data as QuestionViewHolder
                // A failure other than a cancellation is logged, then the callback runs and an
                // error snackbar appears. A null throwable or a cancellation falls through to the
                // duration check.
                if (throwable != null && throwable !is CancellationException) {
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                    callback()
                    Snackbar.make(holder.itemView, holder.itemView.context.getText(2132017286), Snackbar.LENGTH_LONG).show()
                } else if (30000L - holder.maxDurationMs.value.toLong() < 3000L) {
                    // Less than 3 seconds of the 30-second limit were left
                    callback()
                    Toast.makeText(holder.itemView.context, holder.itemView.context.getText(2132017281), Toast.LENGTH_SHORT).show()
                } else {
                    // A maxDurationMs of 20000 gives 10000, which is not under 3000, so the
                    // recording ends up here as Recorded. A value of 28000 gives 2000, which takes
                    // the branch above.
                    holder.recordingState.value = VoiceInputState.Recorded
                }
            }
            4 -> {
                // The argument must be a Context. Each call builds a new view whose title combines
                // the current question with the latest list, and that list may be null.
                val emojiTextView: EmojiTextView = EmojiTextView(p1 as Context)
                val view = context as VoiceInputQuestionView
                val question = view.question
                val content: List<DisplayQuestion>? = (data as State<List<DisplayQuestion>?>).value
                emojiTextView.text = SelectionState().buildTitle(question, content, p1 as Context)
                emojiTextView.setTextAppearance(2132083419)
                return emojiTextView
            }
        }
        // Kinds 0 to 3 return Unit; 4 returns from its branch.
        return Unit
    }

}
