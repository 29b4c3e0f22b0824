/*
 * Pushes text typed into one of two inputs of a ProUserNameBinding2 back into its view model: mode
 * 0 copies nameInput's text into firstFlag, and any other mode copies codeInput's text into
 * secondFlag. A null view model or null LiveData makes onChange do nothing.
 */
package app.binding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.DualFlagViewModel;

public final class TextInverseListener implements InverseBindingListener {

    public final ProUserNameBinding2 binding;
    /**
     * Fixed at construction; selects which input and LiveData onChange uses, with every nonzero
     * value taking the codeInput path.
     */
    public final int mode;

    public TextInverseListener(ProUserNameBinding2 profileNameBinding, int mode) {
        this.mode = mode;
        this.binding = profileNameBinding;
    }

    @Override
    public final void onChange() {
        switch (this.mode) {
            case 0:
                ProUserNameBinding2 profileNameBinding = this.binding;
                // getTextString turns the view's current text into a String for setValue, which
                // MutableLiveData requires to run on the main thread.
                String textString = TextViewBindingAdapter.getTextString(profileNameBinding.nameInput);
                DualFlagViewModel dualFlagViewModel = profileNameBinding.viewModel;
                if (dualFlagViewModel != null) {
                    MutableLiveData mutableLiveData = dualFlagViewModel.firstFlag;
                    if (mutableLiveData != null) {
                        mutableLiveData.setValue(textString);
                        return;
                    }
                    return;
                }
                return;
            default:
                ProUserNameBinding2 profileNameBinding2 = this.binding;
                String textString2 = TextViewBindingAdapter.getTextString(profileNameBinding2.codeInput);
                DualFlagViewModel dualFlagViewModel2 = profileNameBinding2.viewModel;
                if (dualFlagViewModel2 != null) {
                    MutableLiveData mutableLiveData2 = dualFlagViewModel2.secondFlag;
                    if (mutableLiveData2 != null) {
                        mutableLiveData2.setValue(textString2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
