package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class ToggleViewModel extends ViewModel {
    public boolean isEnabled;

    public final LiveData toggleDistinct;

    public final MutableLiveData<Boolean> firstFlag;

    public final MutableLiveData secondFlag;

    public final MutableLiveData immediateUpdateVersion =
            new MutableLiveData<>();

    public ToggleViewModel() {
        // immediateUpdateVersion's field initialiser has already run, so it is non-null here.
        // toggleDistinct drops any value equal to the previous one.
        LiveData distinct = Transformations.distinctUntilChanged(this.immediateUpdateVersion);
        this.toggleDistinct = distinct;

        MutableLiveData first = new MutableLiveData<>();
        // Both flags start false rather than null.
        first.setValue(Boolean.FALSE);
        this.firstFlag = first;

        MutableLiveData second = new MutableLiveData<>();
        second.setValue(Boolean.FALSE);
        this.secondFlag = second;
    }

    /**
     * Remote Config fetch result: the version that requires an immediate update, or null when the
     * fetch failed.
     */
    public final void checkServer(Task<Boolean> task) {
        immediateUpdateVersion.setValue(task.isSuccessful()
                ? (int) FirebaseRemoteConfig.getInstance().getDouble("android_immediate_update_version") : null);
    }
}
