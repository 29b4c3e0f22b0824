package app.campaign.details;

import android.view.View;

import A1.M_2;

import androidx.annotation.NonNull;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final M_2 presenter;

    public ActionClickListener(@NonNull M_2 presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // Even actions 0 to 6 call A1(true); every other value, odd, negative or above 6, calls
        // Q0(5, 0).
        switch (action) {
            case 0 -> presenter.A1(true);
            case 1 -> presenter.Q0(5, 0);
            case 2 -> presenter.A1(true);
            case 3 -> presenter.Q0(5, 0);
            case 4 -> presenter.A1(true);
            case 5 -> presenter.Q0(5, 0);
            case 6 -> presenter.A1(true);

            default -> presenter.Q0(5, 0);
        }
    }
}
