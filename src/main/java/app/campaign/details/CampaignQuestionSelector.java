/*
 * Coroutine body, written as a two-argument Kotlin SuspendLambda, that submits one question's
 * answer through the fragment's view model. It reads the question at a fixed index of the given
 * list. Only voice-input and media questions pass FunctionSelector.urlHandler as the second
 * argument; every other type passes null. create makes a fresh copy bound to a new continuation,
 * and invoke runs that copy's invokeSuspend at once, because the body has no suspension point.
 */
package app.campaign.details;

import androidx.annotation.NonNull;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.obvadex.restful.pojo.QuestionType;
import com.obvadex.ui.main.explore.DisplayQuestion;
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment;

import java.util.List;

public final class CampaignQuestionSelector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List questions;
    public final CampaignQuestionFragment fragment;
    public final int index;

    public CampaignQuestionSelector(List questions, int index, CampaignQuestionFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.questions = questions;
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure result, so no answer is submitted
        // after an error.
        ResultKt.throwOnFailure(obj);
        // Throws IndexOutOfBoundsException when index lies outside the list; the cast requires the
        // element to be a DisplayQuestion.
        DisplayQuestion displayQuestion = (DisplayQuestion) this.questions.get(this.index);
        if (displayQuestion.getQuestionType() == QuestionType.VOICE_INPUT || displayQuestion.getQuestionType() == QuestionType.MEDIA) {
            this.fragment.getViewModel().submitAnswer(displayQuestion, FunctionSelector.urlHandler);
        } else {
            this.fragment.getViewModel().submitAnswer(displayQuestion, null);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured list, index and fragment into a new instance, so each launch gets
        // its own state with the new continuation.
        int i = this.index;
        CampaignQuestionFragment campaignQuestionFragment = this.fragment;
        return new CampaignQuestionSelector(this.questions, i, campaignQuestionFragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, otherwise this cast throws
        // ClassCastException.
        CampaignQuestionSelector campaignQuestionFragment$OnLongClickListener = (CampaignQuestionSelector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        campaignQuestionFragment$OnLongClickListener.invokeSuspend(unit);
        return unit;
    }
}
