/*
 * Collects a first and last name and submits them with a campaign's answers. onCreate gets the
 * activity-scoped FriendViewModel, which holds the profile, and the fragment-scoped
 * DualFlagViewModel, which holds the two name values and a combined flag. The views are wired
 * after creation. On submit, when the combined flag is true, the profile's mapped answers plus
 * both names are sent through MeRepository. The returned LiveData feeds the view model's
 * combinedView and is watched by ProUserNameObserver.
 */
package com.obvadex.ui.common;

import app.question.callbacks.FunctionObserver;
import app.question.callbacks.DialogClickListener;

import notification.PredictionChoiceItem;

import app.viewmodel.FriendViewModel;
import app.viewmodel.FieldValidityObserver;
import app.viewmodel.DualFlagViewModel;

import app.compose.SettingObserver;

import app.binding2.ProUserNameBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.datepicker.c_2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.R;
import com.obvadex.core.repository.MeRepository;
import com.obvadex.core.util.converter.UserUtils;
import com.obvadex.restful.pojo.UserProfileData;

import app.ui.register.FragmentEditorActionListener;

import listeners.AnswerConverter;
import app.ui.listeners2.ProUserNameObserver;
import app.ui.listeners2.ProUserNameFragmentArgs;

import java.util.Map;

public class ProUserNameFragment extends Fragment {

    /**
     * Shared with the host activity, so the profile seen here is the activity's copy.
     */
    public FriendViewModel activityViewModel;
    /**
     * Scoped to this fragment and read by both the layout binding and submitCampaign.
     */
    public DualFlagViewModel viewModel;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ProUserNameBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.layout_pro_user_name, container, false);
        binding.setFragment(this);
        // viewModel is not null here because onCreate runs before onCreateView.
        binding.setViewModel(viewModel);
        // Ties the binding's LiveData updates to the view's lifecycle, so the layout stops
        // updating once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity hostActivity = requireActivity();
        activityViewModel = new ViewModelProvider(hostActivity)
                .get(FriendViewModel.class);
        viewModel = new ViewModelProvider(this)
                .get(DualFlagViewModel.class);
    }

    @Override
    public final void onViewCreated(@NonNull View view,
                                    @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OnBackPressedDispatcher backPressedDispatcher = requireActivity()
                .getOnBackPressedDispatcher();
        // The callback is registered with the view lifecycle owner, so it is removed when the view
        // is destroyed and is not stacked again when the view is recreated.
        backPressedDispatcher.addCallback(getViewLifecycleOwner(),
                new PredictionChoiceItem(this, 6));
        ProUserNameBinding binding = DataBindingUtil.getBinding(view);
        TextInputLayout nameLayout = binding.userNameLayout;
        EditText nickname = nameLayout.getEditText();
        nickname.setOnFocusChangeListener(new c_2(this, 1));
        // Focus starts on the edit text of userNameLayout, after its focus listener is attached.
        nickname.requestFocus();
        // Sets the editor action listener on the edit text of nicknameLayout, the field the
        // binding exposes as nicknameLayout.
        binding.nicknameLayout.getEditText().setOnEditorActionListener(new FragmentEditorActionListener(
                this, 8));
        LiveData<UserProfileData> profileSource = activityViewModel.profile;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Profile updates reach SettingObserver only while the view is alive.
        profileSource.observe(viewLifecycleOwner, new SettingObserver(this, 2));
    }

    public final void back() {
        DialogClickListener clickListener = new DialogClickListener(this, 11);
        // Only the negative button gets a listener. The cancel button passes null, so pressing it
        // just closes the dialog.
        new MaterialAlertDialogBuilder(requireContext()).setTitle(2132017743)
                .setMessage(2132017742).setPositiveButton(android.R.string.cancel, null)
                .setNegativeButton(2132017181, clickListener).show();
    }

    public final void submitCampaign(@NonNull View view) {
        // Nothing is sent unless combinedFlag currently holds true.
        Boolean combine = (Boolean) viewModel.combinedFlag.getValue();
        if (!combine) {
            return;
        }
        ProUserNameFragmentArgs fragmentArgs = ProUserNameFragmentArgs.fromBundle(getArguments());
        UserProfileData profileData = (UserProfileData) activityViewModel.profile.getValue();
        // The profile's answers are mapped first. The two name entries put afterwards replace any
        // first_name or last_name keys the profile already produced.
        Map<String, String> questionAnswers = UserUtils.mapAnswers(profileData, new AnswerConverter());
        questionAnswers.put("first_name", (String) viewModel.firstFlag.getValue());
        questionAnswers.put("last_name", (String) viewModel.secondFlag.getValue());
        DualFlagViewModel flagViewModel = viewModel;
        Integer campaignId = fragmentArgs.getCampaignId();
        // Sends the map under "campaign" with the id taken from the navigation arguments, and gets
        // back the LiveData of the response.
        LiveData source = MeRepository.INSTANCE.put("campaign", campaignId, questionAnswers);
        FieldValidityObserver fieldObserver = new FieldValidityObserver(flagViewModel, 2);
        // Routes each emission of the response into combinedView, through FieldValidityObserver
        // wrapped in FunctionObserver.
        flagViewModel.combinedView
                .addSource(source, new FunctionObserver(fieldObserver, 10));
        final LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // ProUserNameObserver is given the source it observes and reacts only while the view is
        // alive.
        source.observe(viewLifecycleOwner, new ProUserNameObserver(this, source));
    }
}
