/*
 * A dialog that lists avatar URLs from its "avatars" argument in a two-column grid and reports the
 * tapped index to a caller-supplied listener before closing. onCreate fills the adapter held by
 * AvatarViewModel and routes its clicks to handleItemClick. onCreateView then gives the view model
 * to the layout binding and sets the grid's layout manager. Callers must put the URL list under
 * AVATARS in the arguments and set the listener before any tap.
 */
package com.obvadex.ui.dialogFragment;

import app.viewmodel.AvatarViewModel;

import app.binding2.ChooseAvatarBaseBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obvadex.R;

import java.util.ArrayList;

public class ChooseObvadexAvatarDialogFragment extends DialogFragment {

    static String TAG = "ChooseObvadexAvatarDialog";
    /**
     * Arguments key for the ArrayList<String> of avatar URLs that onCreate reads.
     */
    static String AVATARS = "avatars";

    public interface OnClickAvatarListener {
        void onItemClick(int position);
    }

    /**
     * A separate interface from the adapter's listener; handleItemClick bridges the two.
     */
    private OnClickAvatarListener onClickAvatarListener;
    private ChooseAvatarBaseBinding binding;
    private AvatarViewModel viewModel;

    public void setOnClickAvatarListener(OnClickAvatarListener onClickAvatarListener) {
        this.onClickAvatarListener = onClickAvatarListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Vote_Obvadex_BaseChooseObvadexAvatarDialog);

        Bundle bundle = getArguments();
        // The view model is scoped to this fragment, so its adapter outlives a configuration
        // change. onCreate runs again on recreation and refills the adapter from the arguments.
        viewModel = new ViewModelProvider(this).get(AvatarViewModel.class);
        ArrayList<String> avatarUrls = bundle.getStringArrayList(AVATARS);

        viewModel.avatarAdapter.setAvatarUrls(avatarUrls);
        // Required because setAvatarUrls does not notify the RecyclerView on its own.
        viewModel.avatarAdapter.notifyDataSetChanged();
        viewModel.avatarAdapter.setOnClickAvatarListener(position -> handleItemClick(position));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_choose_obvadex_avatar, container, false);
        binding.setDialogFragment(this);
        // Through the view model, the layout can reach viewModel.avatarAdapter.
        binding.setViewModel(viewModel);
        initRecyclerView();
        return binding.getRoot();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = this.binding.recyclerView;
        // The RecyclerView's size does not depend on its items, so content changes skip a full
        // relayout.
        recyclerView.setHasFixedSize(true);
        // Two spans with vertical scrolling put the avatars in two columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    // 處理 RecyclerView item 點擊事件
    private void handleItemClick(int position) {
        // The position is an index into the avatars argument list. It is forwarded before dismiss
        // closes the dialog.
        onClickAvatarListener.onItemClick(position);
        dismiss();
    }
}
