/*
 * A bottom sheet that shows statistics for a question's options. onCreate reads the question from
 * the arguments and posts its options into a fragment-scoped view model. onCreate also records a
 * screen view. onCreateView inflates a view pager backed by ProfileSectionAdapter. onViewCreated
 * then observes the posted options for as long as the view lives.
 */
package com.obvadex.ui.main.explore;

import app.question.callbacks.BottomSheetShowListener;

import analytics.AnalyticsTracker;

import app.viewmodel.SimpleValueViewModel;

import app.compose.SettingObserver;

import app.binding2.TabPagerBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvadex.R;

import app.friends.ui.ProfileSectionAdapter;

import java.util.List;

import app.campaign.DisplayOption;
import app.campaign.StatisticsFragmentArgs;

public class StatisticsFragment extends BottomSheetDialogFragment {
    public TabPagerBinding binding;
    public SimpleValueViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppTheme_BottomSheetDialog);
        Bundle bundle = this.getArguments();
        DisplayQuestion question = StatisticsFragmentArgs.fromBundle(bundle).getQuestion();
        // The view model is scoped to this fragment, so it survives configuration changes, but
        // onCreate posts the options into it again each time.
        viewModel = new ViewModelProvider(this).get(SimpleValueViewModel.class);
        List<DisplayOption> options = question.getOptions();
        // postValue delivers asynchronously on the main thread; the observer added in
        // onViewCreated still receives the latest value once its lifecycle is active.
        viewModel.value.postValue(options);
        // For a question with id 42 this builds "Question/42/Statistics".
        String id = "Question/" + question.getId() + "/" + "Statistics";
        AnalyticsTracker.instance.trackScreen("Question", id);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(this, 4));
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_statistics, container, false);
        binding.viewPager.setAdapter(new ProfileSectionAdapter(this));

        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Using the view lifecycle owner stops delivery when the view is destroyed, even if the
        // fragment itself stays alive.
        viewModel.value.observe(this.getViewLifecycleOwner(), new SettingObserver(this, 3));
    }
}
