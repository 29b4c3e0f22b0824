/*
 * Holds the arguments of a VideoPlayer call so the composer can replay it as a restartable
 * (Composer, Int) lambda through composeWith.
 */
package app.explore.mediainput

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.explore.campaign.composeWith
import com.obvadex.ui.main.explore.DisplayQuestion

class QuestionContentRecomposer : (Composer, Int) -> Unit {
    private val question : DisplayQuestion;
    private val onAnswer : (Any?) -> Unit;
    private val state : State<Any?>;
    private val onClick: () -> Unit;
    private val changedFlags: Int;
    private val flags: Int;

    constructor(question: DisplayQuestion, state: State<Any?>, onAnswer: (Any?) -> Unit, onClick: () -> Unit, changedFlags: Int, flags: Int) {
        this.question = question;
        this.onAnswer = onAnswer;
        this.state = state;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }



    override fun invoke(composer: Composer, changed: Int) {
        // Callers must pass a state whose value is a Boolean. The cast to State<Boolean> is
        // unchecked and erased, so a wrong type surfaces only where VideoPlayer reads the value.
        composeWith(composer, changedFlags or 1) { VideoPlayer(question, state as State<Boolean>, onAnswer, onClick) }
    }


}
