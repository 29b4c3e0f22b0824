/*
 * Concrete binding for the campaign question screen. It reads a CampaignViewModel2's campaign, its
 * campaign info and two Boolean LiveData fields, and writes them into the toolbar, the close icon,
 * a progress bar and the next button. Setters and LiveData changes set bits in mDirtyFlags and
 * request a rebind. executeBindings takes the bits, derives local branch bits from the campaign's
 * completed and preview states, and then writes only the views whose masks match. The fragment is
 * never read while binding; the toolbar navigation listener looks it up at click time and calls
 * back() on it.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.callback.ClickHandler;
import app.callback.ClickListener;

public final class CampaignQuestionBinding extends CampaignQuestionFragmentBindingBase implements ClickHandler {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view resource ids to binding slots 5 to 9, so mapBindings also fills those slots
        // with views found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362547, 5);
        sViewsWithIds.put(2131362848, 6);
        sViewsWithIds.put(2131361972, 7);
        sViewsWithIds.put(2131362539, 8);
        sViewsWithIds.put(2131362570, 9);
    }
    /**
     * Created once in the constructor and installed as the toolbar's navigation listener during
     * the initial bind.
     */
    public final ClickListener mCallback1;

    @Override
    public final void onClick(int id, android.view.View view){
        // mFragment is read at click time, so a fragment set after binding is still used; with no
        // fragment the click does nothing. The id is not checked, since mCallback1 is the only
        // callback.
        com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment fragment = mFragment;
        boolean fragmentJavaLangObjectNull = false;
        if ((fragment) != (null)) {
            fragmentJavaLangObjectNull = true;
        }

        if (fragmentJavaLangObjectNull) {
            fragment.back();
        }
    }
    public CampaignQuestionBinding(android.view.View root, DataBindingComponent bindingComponent) {
        // Ten slots, of which 5 to 9 are filled through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private CampaignQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.ProgressBar) bindings[5]
            , (com.obvadex.ui.common.RankView) bindings[9]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        ConstraintLayout layout = (ConstraintLayout) bindings[7];
        this.closeIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nextButton.setTag(null);
        this.progressBar.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll so it exists when the scheduled initial bind installs it
        // on the toolbar.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is the initial-bind bit. It falls inside masks 0x1b, 0x18, 0x19, 0x1a and
                // 0x10, so every view is rewritten on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts id 10 for the fragment and 32 for the view model; any other id returns false.
        if (10 == variableId) {
            setFragment((com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment) variable);
        }
        else if (32 == variableId) {
            setViewModel((app.viewmodel.CampaignViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFragment(com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No mask in executeBindings tests 0x4, so a new fragment changes no view, and the
            // rebind it requests does nothing unless other bits are also set.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public final void setViewModel(app.viewmodel.CampaignViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls in masks 0x1b, 0x18, 0x19 and 0x1a, so a new view model re-reads the
            // campaign data and re-registers pendingQuestions.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is pendingQuestions and slot 1 is isSubmitted, matching
        // updateLiveDataRegistration below; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPendingQuestions((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSubmitted((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPendingQuestions(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPendingQuestions, int fieldId) {
        // Bit 0x1 reruns only the pendingQuestions read and the next button's enabled state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSubmitted(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSubmitted, int fieldId) {
        // Bit 0x2 passes mask 0x1a, so the campaign's completed state is read again before
        // isSubmitted is consulted.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock, so changes arriving during the pass set fresh
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPendingQuestions = null;
        com.obvadex.restful.pojo.Campaign viewModelCampaign = null;
        boolean viewModelCampaignUserPreview = false;
        java.lang.String viewModelCampaignUserProfilePic = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSubmitted = null;
        app.viewmodel.CampaignViewModel2 viewModel = mViewModel;
        int viewModelCampaigncompletedViewGONEViewVISIBLE = 0;
        boolean viewModelCampaigncompleted = false;
        boolean viewModelPendingQuestionsGetValue = false;
        java.lang.String toolbarSubtitle = null;
        boolean viewModelIsSubmittedGetValue = false;
        int viewModelIsSubmittedViewGONEViewVISIBLE = 0;
        com.obvadex.restful.pojo.UserProfileData viewModelCampaignUser = null;
        com.obvadex.ui.main.explore.item.CampaignInfo viewModelCampaignInfo = null;
        java.lang.String viewModelCampaignInfoSubject = null;

        if ((dirtyFlags & 0x1bL) != 0) {

            // Mask 0x18 (new view model or initial bind) covers values that change only with the
            // view model: campaign info, user and preview state.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.campaignInfo
                        viewModelCampaignInfo = viewModel.getCampaignInfo();
                    }

                    if (viewModelCampaignInfo != null) {
                        // read viewModel.campaignInfo.subject
                        viewModelCampaignInfoSubject = viewModelCampaignInfo.getSubject();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.pendingQuestions
                    viewModelPendingQuestions = (viewModel != null) ? viewModel.getPendingQuestions() : null;
                    updateLiveDataRegistration(0, viewModelPendingQuestions);


                    // read viewModel.pendingQuestions.getValue()
                    viewModelPendingQuestionsGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelPendingQuestions != null) ? viewModelPendingQuestions.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.campaign
                        viewModelCampaign = viewModel.getCampaign();
                    }

                if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModelCampaign != null) {
                        // read viewModel.campaign.user
                        viewModelCampaignUser = viewModelCampaign.getUser();
                        // read viewModel.campaign.preview
                        viewModelCampaignUserPreview = viewModelCampaign.isPreview();
                    }
                    // Branch bits 0x100 (preview) and 0x80 (not preview) are set only in the local
                    // copy and are never written back to mDirtyFlags.
                    if((dirtyFlags & 0x18L) != 0) {
                        if(viewModelCampaignUserPreview) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    // read viewModel.campaign.user.profilePic
                    viewModelCampaignUserProfilePic = (viewModelCampaignUser != null) ? viewModelCampaignUser.getProfilePic() : null;
                    // Only a preview campaign gets a subtitle, taken from a string resource;
                    // otherwise toolbarSubtitle stays null and setSubtitle clears it.
                    if (viewModelCampaignUserPreview) {
                        toolbarSubtitle = toolbar.getResources().getString(2132017265);
                    }
                }

                    // read viewModel.campaign.completed
                    viewModelCampaigncompleted = (viewModelCampaign != null) ? viewModelCampaign.getCompleted() : false;
                // Bit 0x40 marks a completed campaign and is what lets the isSubmitted block below
                // run; 0x20 marks a campaign that is not completed.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelCampaigncompleted) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelCampaigncompleted) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // The progress bar hides only for a completed campaign, and only in a pass
                    // that includes 0x18. For example, completed=true gives GONE and
                    // completed=false gives VISIBLE.
                    viewModelCampaigncompletedViewGONEViewVISIBLE = (((dirtyFlags & 0x18L) != 0 && viewModelCampaigncompleted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // isSubmitted is read and registered only when the campaign is completed in this pass.
        if ((dirtyFlags & 0x40L) != 0) {
                // read viewModel.isSubmitted
                viewModelIsSubmitted = (viewModel != null) ? viewModel.isSubmitted() : null;
                updateLiveDataRegistration(1, viewModelIsSubmitted);


                // read viewModel.isSubmitted.getValue()
                viewModelIsSubmittedGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelIsSubmitted != null) ? viewModelIsSubmitted.getValue() : null);
        }
        // A campaign that is not completed counts as not submitted. For example, completed=true
        // with isSubmitted=true hides the next button, while completed=false leaves it visible
        // whatever isSubmitted holds.
        if ((dirtyFlags & 0x1aL) != 0) {

                // read viewModel.campaign.completed ? viewModel.isSubmitted.getValue() : false
                viewModelIsSubmittedGetValue = ((viewModelCampaigncompleted) ? (viewModelIsSubmittedGetValue) : (false));
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelIsSubmittedGetValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                viewModelIsSubmittedViewGONEViewVISIBLE = ((viewModelIsSubmittedGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x18L) != 0) {

            // Receives the campaign user's profilePic, which is null when the campaign or the user
            // is missing.
            app.util.CommonUtils.setCircularImage(this.closeIcon, viewModelCampaignUserProfilePic, null);
            this.progressBar.setVisibility(viewModelCampaigncompletedViewGONEViewVISIBLE);
            this.toolbar.setSubtitle(toolbarSubtitle);
            this.toolbar.setTitle(viewModelCampaignInfoSubject);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.nextButton.setEnabled(viewModelPendingQuestionsGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Set only on the initial bind (0x10), because mCallback1 never changes.
            this.toolbar.setNavigationOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Applied whenever 0x1a matched, so a change in isSubmitted alone can show or hide the
            // next button.
            this.nextButton.setVisibility(viewModelIsSubmittedViewGONEViewVISIBLE);
        }
    }
    // bits 0-1: the view model's LiveData fields, 2: fragment, 3: view model, 4: initial bind;
    // higher bits record branch results
    public long mDirtyFlags = 0xffffffffffffffffL;
}
