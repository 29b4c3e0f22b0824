/*
 * Feeds the host's maxDurationMs LiveData from a platform CountDownTimer and, when time runs out,
 * sets it to 0 before calling the timeout callback.
 */
package app.campaign.details;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import answer.voice.CompletionCallback;

/**
 * Counts down 30 seconds in 100 ms steps, publishing the remaining time to the host.
 */

public final class TimeoutCountdown extends CountDownTimer {
    public final QuestionViewHolder host;
    public final CompletionCallback onTimeout;

    public TimeoutCountdown(@NonNull QuestionViewHolder host, @NonNull CompletionCallback onTimeout) {
        super(30000,100);
        this.host = host;
        this.onTimeout = onTimeout;
    }
    @Override
    public final void onTick(long ms) { host.maxDurationMs.setValue(ms); }
    @Override
    public final void onFinish() { host.maxDurationMs.setValue(0L); onTimeout.invoke(); }
}
