package app.viewmodel;

import androidx.lifecycle.Observer;

import com.obvadex.restful.pojo.result.Result;

/**
 * Observer that sets a SponsoredViewModel's sponsoredState to whether the latest Result is a
 * Loading state. The kind field picks one of two branches, and both set the same value.
 */
public final class LoadingObserver
        implements Observer {
    public final int kind;
    public final SponsoredViewModel viewModel;

    public LoadingObserver(SponsoredViewModel vm, int kind) {
        this.kind = kind;
        this.viewModel = vm;
    }

    @Override
    public final void onChanged(Object value) {
        // A non-Result value throws ClassCastException, and null is not a Loading instance, so it
        // sets false.
        Result result = (Result) value;
        int flag;

        if (this.kind != 0) {
            flag = result instanceof Result.Loading ? 1 : 0;

            this.viewModel.sponsoredState.setValue(
                    Boolean.valueOf(flag != 0)
            );
        } else {
            flag = result instanceof Result.Loading ? 1 : 0;

            this.viewModel.sponsoredState.setValue(
                    Boolean.valueOf(flag != 0)
            );
        }
    }
}
