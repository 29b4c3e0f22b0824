package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public final class ToggleViewModel extends ViewModel {
    public boolean isEnabled;

    public final LiveData toggleDistinct;

    public final MutableLiveData firstFlag;

    public final MutableLiveData secondFlag;

    public final MutableLiveData toggleSource =
            new MutableLiveData<>();

    public ToggleViewModel() {
        // toggleSource's field initialiser has already run, so it is non-null here. toggleDistinct
        // drops any value equal to the previous one.
        LiveData distinct = Transformations.distinctUntilChanged(this.toggleSource);
        this.toggleDistinct = distinct;

        MutableLiveData first = new MutableLiveData<>();
        // Both flags start false rather than null.
        first.setValue(Boolean.FALSE);
        this.firstFlag = first;

        MutableLiveData second = new MutableLiveData<>();
        second.setValue(Boolean.FALSE);
        this.secondFlag = second;
    }
}
