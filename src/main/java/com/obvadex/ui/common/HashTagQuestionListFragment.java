/*
 * Shows the questions for a single hashtag. onCreate reads the tag from the navigation arguments,
 * and onCreateView puts it into the toolbar title and routes the toolbar's navigation click
 * through DispatchingClickListener. onViewCreated then embeds a DisplayQuestionFragment in the
 * questionListFragment container, passing it the tag and a TYPE of 1.
 */
package com.obvadex.ui.common;

import app.explore.questions.DispatchingClickListener;

import app.binding2.ToolbarTitleBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.obvadex.R;
import com.obvadex.ui.main.home.DisplayQuestionFragment;

import app.ui.listeners2.HashTagQuestionListFragmentArgs;

public class HashTagQuestionListFragment extends Fragment {

    @Nullable
    public String hashTag;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashTagQuestionListFragmentArgs fragmentArgs = HashTagQuestionListFragmentArgs.
                fromBundle(getArguments());
        // Must be set here, before onCreateView and onViewCreated, which both read hashTag. It may
        // still be null because the field is nullable.
        hashTag = fragmentArgs.getHashTag();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ToolbarTitleBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.layout_hashtag_questions, container, false);
        binding.setTitle(hashTag);
        // The navigation click is handed to a DispatchingClickListener built with this fragment
        // and the selector 9.
        DispatchingClickListener clickListener = new DispatchingClickListener(this, 9);
        binding.toolbar.setNavigationOnClickListener(clickListener);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The Bundle and child fragment are built on every call, but they are only used when the
        // container is still empty.
        Bundle args = new Bundle();
        // The child gets its settings only through these two arguments: TYPE fixed at 1 and the
        // hashtag under HASH_TAG.
        args.putInt("TYPE", 1);
        args.putString("HASH_TAG", hashTag);
        Fragment fragment = new DisplayQuestionFragment();
        fragment.setArguments(args);
        // This runs on every view creation, so the child is added only when none is present yet,
        // and without a child back stack entry.
        if (getChildFragmentManager().findFragmentById(R.id.questionListFragment) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.questionListFragment, fragment).commit();
        }
    }
}
