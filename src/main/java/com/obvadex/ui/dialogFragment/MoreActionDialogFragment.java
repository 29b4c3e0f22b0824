/*
 * A bottom sheet offering a share action. The layout is bound to the fragment and calls
 * onShareButtonClicked, which notifies the caller's callback and then closes the sheet. The
 * callback is usually set by chaining newInstance().setOnButtonSelectedListener(...) and must be
 * in place before the button is pressed.
 */
package com.obvadex.ui.dialogFragment;

import app.binding2.MoreActionDialogBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvadex.R;

/**
 * 更多選項 Bottom Dialog
 */
public class MoreActionDialogFragment extends BottomSheetDialogFragment {

    public static final String TAG_ME = "MyQuestion";
    public static final String TAG_OTHER = "OthersQuestion";

    private OnButtonSelectedListener callback;

    public MoreActionDialogFragment() {
        // Required empty public constructor
    }

    public static MoreActionDialogFragment newInstance() {
        return new MoreActionDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final MoreActionDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_more_action_bottom_sheet, container, false);
        // Binding the fragment lets the layout invoke onShareButtonClicked(View) from its button.
        binding.setFragment(this);

        return binding.getRoot();
    }

    public void onShareButtonClicked(View view) {
        // The callback runs before dismiss, while the sheet is still attached.
        callback.onShareButtonClicked();
        dismiss();
    }

    /**
     * Returns this so the call can be chained onto newInstance().
     */
    public MoreActionDialogFragment setOnButtonSelectedListener(OnButtonSelectedListener callback) {
        this.callback = callback;
        return this;
    }

    public interface OnButtonSelectedListener {
        void onShareButtonClicked();
    }
}
