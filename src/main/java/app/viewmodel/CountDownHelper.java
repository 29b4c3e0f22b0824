/*
 * One CountDownTimer subclass serves five targets, chosen by kind. Kind 0 and the default branch
 * post the seconds left to a sendCodeState. Kind 3 writes the seconds left into a Compose
 * MutableState. Kinds 1 and 2 ignore ticks and, on finish, launch a reset coroutine in their view
 * model's scope. The target is stored as Object and cast on every callback, so kind and target
 * type must match or the cast throws. Each counting branch writes 0 on finish, so observers see
 * the count end.
 */
package app.viewmodel;

import android.os.CountDownTimer;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import app.phone.verification.PhoneVerificationViewModel;
import app.phone.verification.ResetLoadingCoroutine;
import app.phoneverification.ui.RefreshContinuationKt;
import app.state.StateViewModel;

import com.obvadex.ui.user.RegisterPhoneVerifyFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CountDownHelper extends CountDownTimer {
    public final int kind;
    public final Object target;

    /**
     * General form: ticks once a second for millisInFuture ms, and the caller must pass a target
     * whose type fits kind.
     */
    public CountDownHelper(int kind, long millisInFuture, Object target) {
        super(millisInFuture, 1000L);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs fifteen seconds with one interval as long as the whole run, so it serves as a delay
     * rather than a visible countdown.
     */
    public CountDownHelper(StateViewModel stateViewModel, int kind) {
        super(15000L, 15000L);
        this.kind = kind;
        this.target = stateViewModel;
    }

    /**
     * Fixed kind 4 falls into the default branches: a sixty-second count in one-second steps,
     * posted to the fragment's view model.
     */
    public CountDownHelper(RegisterPhoneVerifyFragment fragment) {
        super(60000L, 1000L);
        this.kind = 4;
        this.target = fragment;
    }

    private final void ignoreTick(long millisUntilFinished) {}

    private final void skipTick(long millisUntilFinished) {}

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                ((PhoneVerifyViewModel) this.target)
                        .sendCodeState.postValue(0);
                break;

            case 1:
                PhoneVerificationViewModel verificationViewModel = (PhoneVerificationViewModel) this.target;
                BuildersKt.launch(
                        ViewModelKt.getViewModelScope(verificationViewModel),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        (scope, continuation) -> new ResetLoadingCoroutine(verificationViewModel).invoke(continuation)
                );
                break;

            case 2:
                app.phoneverification.ui.PhoneVerificationViewModel phoneViewModel =
                        (app.phoneverification.ui.PhoneVerificationViewModel) this.target;
                BuildersKt.launch(
                        ViewModelKt.getViewModelScope(phoneViewModel),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        (scope, continuation) -> RefreshContinuationKt.refreshContinuation(phoneViewModel, continuation)
                );
                break;

            case 3:
                ((MutableState<Long>) this.target).setValue(0L);
                break;

            default:
                ((RegisterPhoneVerifyFragment) this.target)
                        .getViewModel()
                        .sendCodeState.postValue(0);
                break;
        }
    }

    @Override
    public final void onTick(long l) {
        switch (this.kind) {
            case 0:
                ((PhoneVerifyViewModel) this.target)
                        .sendCodeState.postValue((int) l / 1000);
                break;

            // Kinds 1 and 2 act only in onFinish.
            case 1:
            case 2:
                break;

            case 3:
                ((MutableState<Long>) this.target).setValue(l / 1000);
                break;

            default:
                ((RegisterPhoneVerifyFragment) this.target)
                        .getViewModel()
                        .sendCodeState.postValue((int) l / 1000);
                break;
        }
    }
}
