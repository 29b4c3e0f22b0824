package app.binding2;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.QuestionDetailViewModel;

/**
 * Copies the included field's email text back into the view state's textValue. Nothing is written
 * when the view state or its textValue is null.
 */
public final class TextInverseListener2 extends ViewDataBinding.PropertyChangedInverseListener {

    public final CommentItemBindingImpl binding;

    public TextInverseListener2(CommentItemBindingImpl binding) {
        super(4);
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        String text = this.binding.emptyState.email;
        QuestionDetailViewModel viewModelObj = this.binding.viewState;
        if (viewModelObj != null) {
            MutableLiveData<String> liveDataValue = viewModelObj.textValue;
            if (liveDataValue != null) {
                liveDataValue.setValue(text);
            }
        }
    }
}
