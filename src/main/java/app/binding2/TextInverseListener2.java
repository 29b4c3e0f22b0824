package app.binding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.QuestionDetailViewModel;

/**
 * Copies the included field's email text back into the view state's resultMediator. Nothing is written
 * when the view state or its textValue is null.
 */
public final class TextInverseListener2 implements InverseBindingListener {

    public final CommentItemBindingImpl binding;

    public TextInverseListener2(CommentItemBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        String text = this.binding.emptyState.email;
        QuestionDetailViewModel viewModelObj = this.binding.mViewState;
        if (viewModelObj != null) {
            MutableLiveData<String> liveDataValue = viewModelObj.resultMediator;
            if (liveDataValue != null) {
                liveDataValue.setValue(text);
            }
        }
    }
}
