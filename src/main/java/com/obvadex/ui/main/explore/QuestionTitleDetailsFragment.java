/*
 * Shows one question's title details in a full-screen dialog, built from navigation arguments that
 * carry the question and a card color. onCreateView inflates the data-bound layout and gives it
 * the question. onViewCreated reads the same arguments again, takes that binding back from the
 * root view, wires the buttons and picks text colors. onResume then stretches the window to the
 * display size. The show listener and click listeners are shared helper classes that receive this
 * fragment plus an integer index.
 */
package com.obvadex.ui.main.explore;

import app.question.callbacks.BottomSheetShowListener;
import app.question.callbacks.DispatchingClickListener;

import app.binding2.QuestionTitleDetailsBinding;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.color.MaterialColors;

import app.callback.HolderCallback;
import com.obvadex.R;

import app.campaign.QuestionTitleDetailsClickListener;
import app.campaign.QuestionTitleDetailsFragmentArgs;

public class QuestionTitleDetailsFragment extends DialogFragment {

    public HolderCallback analyticsHelper;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The show listener gets this fragment and its own index, 3; StatisticsFragment uses the
        // same class with 4.
        dialog.setOnShowListener(new BottomSheetShowListener(this, 3));
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // The arguments must contain a question; it is bound to the layout here so the data-bound
        // views fill in before onViewCreated runs.
        DisplayQuestion question = QuestionTitleDetailsFragmentArgs.fromBundle(bundle).getQuestion();
        QuestionTitleDetailsBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_question_title_details, container, false);
        binding.setQuestion(question);

        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        // getDialog() is non-null here because this fragment is shown as a dialog, so its window
        // exists by resume time.
        Window window = this.getDialog()
                .getWindow();
        Point size = new Point();
        window.getWindowManager()
                .getDefaultDisplay()
                .getSize(size);
        window.getDecorView()
                .setPadding(0, 0, 0, 0);
        // Clearing the decor padding first lets the dialog cover the whole reported display size;
        // 17 is Gravity.CENTER, and color 0 gives a fully transparent background.
        window.setLayout(size.x, size.y);
        window.setGravity(17);
        window.setBackgroundDrawable(new ColorDrawable(0));
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = this.getArguments();
        DisplayQuestion question = QuestionTitleDetailsFragmentArgs.fromBundle(bundle).getQuestion();
        int color = QuestionTitleDetailsFragmentArgs.fromBundle(bundle).getColor();
        // This works because the view is the root that DataBindingUtil inflated in onCreateView.
        QuestionTitleDetailsBinding binding = DataBindingUtil.getBinding(view);
        binding.closeButton.setOnClickListener(new QuestionTitleDetailsClickListener(this, 0));
        binding.titleText.setOnClickListener(new QuestionTitleDetailsClickListener(this, 1));
        binding.shareButton.setOnClickListener(new DispatchingClickListener(7, this, binding));
        binding.questionCard.setCardBackgroundColor(color);
        // If the passed card color equals colorLighter, the text uses the primary theme color; any
        // other card color gets onPrimary.
        boolean lighter = color == ContextCompat.getColor(this.requireContext(), R.color.colorLighter);
        int textColor = MaterialColors.getColor(view, lighter ? R.attr.primary : R.attr.onPrimary);
        binding.titleText.setTextColor(textColor);
        binding.bodyText.setTextColor(textColor);
        binding.footerText.setTextColor(textColor);
        binding.moreButton.setOnClickListener(new QuestionTitleDetailsClickListener(this, 2));
        // A null prediction flag counts as not a prediction, so the report button shows for any
        // non-owner unless the flag is true.
        binding.reportButton.setVisibility(!question.isOwner() && (question.isPrediction() == null || !question.isPrediction()) ? View.VISIBLE : View.GONE);
        // The divider depends only on ownership, not on the prediction flag.
        binding.reportDivider.setVisibility(question.isOwner() ? View.GONE : View.VISIBLE);
        binding.reportButton.setOnClickListener(new QuestionTitleDetailsClickListener(this, 3));
        binding.deleteButton.setVisibility(question.isOwner() ? View.VISIBLE : View.GONE);
        binding.deleteDivider.setVisibility(question.isOwner() ? View.VISIBLE : View.GONE);
        binding.deleteButton.setOnClickListener(new QuestionTitleDetailsClickListener(this,  4));
    }
}
