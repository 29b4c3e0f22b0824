/*
 * Binds a campaign details screen to a CampaignViewModel and a CampaignDetailsFragment. It
 * observes eight LiveData values and records which ones changed as bits in dirtyFlags, and
 * executeBindings then recomputes only the view properties those bits reach. Setters and LiveData
 * callbacks OR bits in under a lock and request a rebind. executeBindings takes and clears the
 * whole mask at once, then adds local branch bits while it evaluates conditions, so later steps
 * know which further LiveData to read. Button and toolbar clicks come back through onClick and are
 * forwarded to the fragment.
 */
package app.binding2;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.obvadex.R;
import com.obvadex.restful.pojo.Campaign;
import com.obvadex.restful.pojo.CampaignStatus;
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment;
import com.obvadex.ui.main.explore.item.CampaignInfo;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.util.CommonUtils;
import app.viewmodel.CampaignViewModel;

import java.util.List;

public final class CampaignDetailsBinding2 extends CampaignDetailsBinding implements
		ClickHandler {
	/**
	 * Views that have ids but no binding expressions; mapBindings puts them at slots 10 to 12 of
	 * the 13-entry bindings array, after the tagged views at slots 0 to 9.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.appBar, 10);
		sViewsWithIds.put(R.id.transparentView, 11);
		sViewsWithIds.put(R.id.shadowView, 12);
	}

	/**
	 * Source id 1: toolbar navigation clicks reach onClick, which calls the fragment's back().
	 */
	@NonNull
	public final ClickListener navigationClickListener;
	/**
	 * Source id 2: floating button clicks reach onClick, which calls the fragment's
	 * checkPushPermissionPrompt().
	 */
	@NonNull
	public final ClickListener clickListener;
	/**
	 * Taken from bindings slot 3 rather than the superclass, because this binding sets the focus
	 * listener on it.
	 */
	@NonNull
	public final ConstraintLayout container;
	/**
	 * Pending-change mask: 0x1 to 0x80 match LiveData slots 0 to 7 of onFieldChange, 0x100 the
	 * fragment, 0x200 the view model and 0x400 a full invalidation. The starting -1 is replaced by
	 * invalidateAll in the constructor.
	 */
	public long dirtyFlags = -1L;
	/**
	 * Kept between rebinds, so a new fragment only replaces the listener's fragment field instead
	 * of creating another listener.
	 */
	public CampaignFocusListener focusHandler;

	public CampaignDetailsBinding2(@NonNull final View root,
	                               @NonNull final DataBindingComponent bindingComponent) {
		// mapBindings finds the 13 views from their layout tags and the id table above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
	}

	private CampaignDetailsBinding2(final DataBindingComponent bindingComponent, final View root,
	                                final Object[] bindings) {
		// The 8 is the number of LiveData observer slots, matching cases 0 to 7 in onFieldChange.
		super(bindingComponent, root, 8, (TextView) bindings[5], (TextView) bindings[7],
				(ExtendedFloatingActionButton) bindings[9], (ImageView) bindings[12],
				(MaterialCardView) bindings[11], (ImageView) bindings[1], (CoordinatorLayout) bindings[0],
				(ProgressBar) bindings[6], (RecyclerView) bindings[8], (TextView) bindings[4],
				(Toolbar) bindings[2]);
		// The app bar is only looked up; no expression binds it, so it is not kept.
		final AppBarLayout appBar = ((AppBarLayout) bindings[10]);

		// Clears the layout tags that mapBindings used to locate each view, so they do not stay on
		// the views.
		this.nameText.setTag(null);
		this.subtitleText.setTag(null);
		this.fab.setTag(null);
		this.avatarImage.setTag(null);
		this.coordinator.setTag(null);
		this.container = ((ConstraintLayout) bindings[3]);
		this.container.setTag(null);
		this.progressBar.setTag(null);
		this.recyclerView.setTag(null);
		this.emptyText.setTag(null);
		this.toolbar.setTag(null);
		setRootTag(root);

		this.navigationClickListener = new ClickListener(this, 1);
		this.clickListener = new ClickListener(this, 2);
		// Makes the first executeBindings apply every expression, including the click listeners,
		// which are bound only under the 0x400 bit.
		invalidateAll();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Read under the same lock that every writer of dirtyFlags uses.
			return dirtyFlags != 0;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Plain assignment is enough: 0x400 is part of every base mask that executeBindings
			// tests, so it alone forces all views to update.
			dirtyFlags = 0x400L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// localFieldId is the slot that updateLiveDataRegistration used for that LiveData, and
		// each case sets the matching dirty bit; an unknown slot returns false and asks for no
		// rebind.
		switch (localFieldId) {
			case 0:
				return onChangeViewModelShowDialog(((LiveData<java.lang.Boolean>) object), fieldId);
			case 1:
				return onChangeViewModelPendingState(((LiveData<Campaign>) object), fieldId);
			case 2:
				return onChangeViewModelCanSubmit(((LiveData<java.lang.Boolean>) object), fieldId);
			case 3:
				return onChangeViewModelHasChanged(((MutableLiveData<java.lang.Boolean>) object), fieldId);
			case 4:
				return onChangeViewModelEnabled(((LiveData<java.lang.Boolean>) object), fieldId);
			case 5:
				return onChangeViewModelLoading(((LiveData<java.lang.Boolean>) object), fieldId);
			case 6:
				return onChangeViewModelValidationError(((MutableLiveData<List>) object), fieldId);
			case 7:
				return onChangeViewModelCampaignInfo(((LiveData<CampaignInfo>) object), fieldId);
			default:
				return false;
		}
	}

	private boolean onChangeViewModelShowDialog(final LiveData<Boolean> ViewModelShowDialog,
	                                            final int fieldId) {
		// Only fieldId 0, a change of the whole LiveData value, marks the slot dirty; returning
		// true tells the caller a rebind is needed.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelPendingState(
			final LiveData<Campaign> ViewModelPendingState, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelCanSubmit(final LiveData<Boolean> ViewModelCanSubmit,
	                                           final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelHasChanged(
			final MutableLiveData<Boolean> ViewModelHasChanged, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelEnabled(final LiveData<Boolean> ViewModelEnabled,
	                                         final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelLoading(final LiveData<Boolean> ViewModelLoading,
	                                         final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelValidationError(
			final MutableLiveData<List> ViewModelValidationError, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelCampaignInfo(
			final LiveData<CampaignInfo> ViewModelCampaignInfo, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	@Override
	public final boolean setVariable(final int variableId, @Nullable final Object variable) {
		boolean variableSet = true;
		// 10 and 30 are the only variable ids this layout takes; any other id returns false so the
		// caller knows the variable is not part of this binding.
		if (10 == variableId) {
			setFragment(((CampaignDetailsFragment) variable));
		} else if (30 == variableId) {
			setViewModel(((CampaignViewModel) variable));
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void setFragment(@Nullable final CampaignDetailsFragment Fragment) {
		this.fragment = Fragment;
		synchronized (this) {
			dirtyFlags |= 0x100L;
		}
		// Notifies listeners of property 10, then schedules executeBindings to apply the new
		// fragment.
		notifyPropertyChanged(10);
		super.requestRebind();
	}

	@Override
	public final void setViewModel(@Nullable final CampaignViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			dirtyFlags |= 0x200L;
		}
		notifyPropertyChanged(30);
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		// Snapshot and clear under the lock: changes that arrive during this pass set fresh bits
		// and cause another rebind instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final CampaignDetailsFragment Fragment = this.fragment;
		final CampaignViewModel ViewModel = this.viewModel;
		CampaignFocusListener focusHandler;
		if ((dirtyFlags & 0x500L) != 0L && Fragment != null) {
			focusHandler = this.focusHandler;
			if (focusHandler == null) {
				focusHandler = new CampaignFocusListener(0);
				this.focusHandler = focusHandler;
			}
			focusHandler.fragment = Fragment;
		} else {
			focusHandler = null;
		}
		boolean notShowingDialog;
		Campaign pendingStateValue;
		CampaignStatus status;
		int isDraft;
		int progressBarVisibility;
		List validationErrorValue;
		int validationErrorIsNull;
		String brand;
		String subject;
		Spanned headerDetailsContent;
		String headerImage;
		LiveData pendingState;
		bindValues:
		{
			// 0x6ff covers every LiveData slot, the view model and a full invalidation; a change
			// of only the fragment (0x100) skips all LiveData reads.
			if ((dirtyFlags & 0x6ffL) != 0L) {
				// 0x62f is slots 0, 1, 2, 3 and 5 plus the view model and full invalidation, which
				// is everything the button's enabled state depends on, so showDialog is read again
				// whenever any of them changes.
				long showDialogFlags = dirtyFlags & 0x62fL;
				if (showDialogFlags != 0L) {
					LiveData showDialog;
					if (ViewModel != null) {
						showDialog = ViewModel.showDialog;
					} else {
						showDialog = null;
					}
					// Points observer slot 0 at the current view model's LiveData; passing null
					// stops observing the one from before.
					updateLiveDataRegistration(0, showDialog);
					// safeUnbox turns a missing value into false, so no dialog value counts as no
					// dialog.
					boolean showDialogValue = ViewDataBinding.safeUnbox(
							showDialog != null ? (Boolean) showDialog.getValue() : null);
					notShowingDialog = !showDialogValue;
					if (showDialogFlags != 0L) {
						if (!showDialogValue) {
							// 0x10000000 marks "no dialog shown"; it gates the later reads of
							// loading, preview and canSubmit.
							dirtyFlags |= 0x10000000L;
						} else {
							dirtyFlags |= 0x8000000L;
						}
					}
				} else {
					notShowingDialog = false;
				}
				long pendingStateFlags = dirtyFlags & 0x602L;
				if (pendingStateFlags != 0L) {
					if (ViewModel != null) {
						pendingState = ViewModel.pendingState;
					} else {
						pendingState = null;
					}
					updateLiveDataRegistration(1, pendingState);
					if (pendingState != null) {
						pendingStateValue = (Campaign) pendingState.getValue();
					} else {
						pendingStateValue = null;
					}
					if (pendingStateValue != null) {
						status = pendingStateValue.getStatus();
					} else {
						status = null;
					}
					if (status == CampaignStatus.DRAFTING) {
						isDraft = 1;
					} else {
						isDraft = 0;
					}
					if (pendingStateFlags != 0L) {
						if (isDraft != 0) {
							dirtyFlags |= 0x4000L;
						} else {
							dirtyFlags |= 0x2000L;
						}
					}
				} else {
					status = null;
					pendingState = null;
					isDraft = 0;
					pendingStateValue = null;
				}
				long enabledFlags = dirtyFlags & 0x610L;
				if (enabledFlags != 0L) {
					LiveData enabled;
					if (ViewModel != null) {
						enabled = ViewModel.enabled;
					} else {
						enabled = null;
					}
					updateLiveDataRegistration(4, enabled);
					boolean enabledValue = ViewDataBinding.safeUnbox(
							enabled != null ? (Boolean) enabled.getValue() : null);
					if (enabledFlags != 0L) {
						dirtyFlags |= enabledValue ? 0x400000L : 0x200000L;
					}
					// enabled false or missing hides the progress bar with GONE; true shows it.
					if (!enabledValue) {
						progressBarVisibility = View.GONE;
					} else {
						progressBarVisibility = View.VISIBLE;
					}
				} else {
					progressBarVisibility = View.VISIBLE;
				}
				long validationErrorFlags = dirtyFlags & 0x640L;
				if (validationErrorFlags != 0L) {
					LiveData validationError;
					if (ViewModel != null) {
						validationError = ViewModel.validationError;
					} else {
						validationError = null;
					}
					updateLiveDataRegistration(6, validationError);
					if (validationError != null) {
						validationErrorValue = (List) validationError.getValue();
					} else {
						validationErrorValue = null;
					}
					if (validationErrorValue == null) {
						validationErrorIsNull = 1;
					} else {
						validationErrorIsNull = 0;
					}
					if (validationErrorFlags != 0L) {
						if (validationErrorIsNull != 0) {
							dirtyFlags |= 0x1000L;
						} else {
							dirtyFlags |= 0x800L;
						}
					}
				} else {
					validationErrorValue = null;
					validationErrorIsNull = 0;
				}
				if ((dirtyFlags & 0x680L) != 0L) {
					LiveData campaignInfo;
					if (ViewModel != null) {
						campaignInfo = ViewModel.campaignInfo;
					} else {
						campaignInfo = null;
					}
					updateLiveDataRegistration(7, campaignInfo);
					CampaignInfo campaignInfoValue;
					if (campaignInfo != null) {
						campaignInfoValue = (CampaignInfo) campaignInfo.getValue();
					} else {
						campaignInfoValue = null;
					}
					// The break skips the null resets below and keeps the four header values; a
					// missing campaignInfo value falls through and binds nulls.
					if (campaignInfoValue != null) {
						brand = campaignInfoValue.getBrand();
						subject = campaignInfoValue.getSubject();
						headerDetailsContent = campaignInfoValue.getHeaderDetailsContent(getRoot().getContext());
						headerImage = campaignInfoValue.getHeaderImage();
						break bindValues;
					}
				}
				// These resets also run when the 0x680 bits are clear; the values are then never
				// applied.
				headerDetailsContent = null;
				headerImage = null;
				brand = null;
				subject = null;
			} else {
				// Nothing LiveData-related changed. These defaults are never applied, because each
				// apply step below tests the same masks.
				progressBarVisibility = View.VISIBLE;
				headerDetailsContent = null;
				headerImage = null;
				validationErrorValue = null;
				status = null;
				pendingState = null;
				isDraft = 0;
				validationErrorIsNull = 0;
				brand = null;
				subject = null;
				notShowingDialog = false;
				pendingStateValue = null;
			}
		}
		int isDraftOrPending;
		// A status already known not to be DRAFTING (0x2000) is checked for PENDING here.
		if ((dirtyFlags & 0x2000L) != 0L && status == CampaignStatus.PENDING) {
			isDraftOrPending = 1;
		} else {
			isDraftOrPending = 0;
		}
		int validationErrorEmpty = (dirtyFlags & 0x800L) != 0L
				&& (validationErrorValue != null ? validationErrorValue.size() : 0) == 0 ? 1 : 0;
		// loading is read and observed only while no dialog is shown.
		long loadingFlags = dirtyFlags & 0x10000000L;
		boolean loadingValue;
		if (loadingFlags != 0L) {
			LiveData loading;
			if (ViewModel != null) {
				loading = ViewModel.loading;
			} else {
				loading = null;
			}
			updateLiveDataRegistration(5, loading);
			loadingValue = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
			if (loadingFlags != 0L) {
				if (loadingValue) {
					dirtyFlags |= 0x10000L;
				} else {
					dirtyFlags |= 0x8000L;
				}
			}
		} else {
			loadingValue = false;
		}
		long validationErrorFlags = dirtyFlags & 0x640L;
		int validationErrorVisibility;
		if (validationErrorFlags != 0L) {
			if (validationErrorIsNull != 0) {
				validationErrorEmpty = 1;
			}
			if (validationErrorFlags != 0L) {
				dirtyFlags |= validationErrorEmpty != 0 ? 0x100000L : 0x80000L;
			}
			validationErrorVisibility = validationErrorEmpty != 0 ? View.INVISIBLE : View.VISIBLE;
		} else {
			validationErrorVisibility = View.VISIBLE;
		}
		long pendingStateFlags = dirtyFlags & 0x602L;
		if (pendingStateFlags != 0L) {
			if (isDraft != 0) {
				isDraftOrPending = 1;
			}
			if (pendingStateFlags != 0L) {
				if (isDraftOrPending != 0) {
					dirtyFlags |= 0x40000000L;
				} else {
					dirtyFlags |= 0x20000000L;
				}
			}
		} else {
			isDraftOrPending = 0;
		}
		int isDraftPendingOrApproved;
		if ((dirtyFlags & 0x20000000L) != 0L && status == CampaignStatus.APPROVED) {
			isDraftPendingOrApproved = 1;
		} else {
			isDraftPendingOrApproved = 0;
		}
		boolean preview;
		// Read only when no dialog shows and loading is false (0x8000). pendingState is fetched
		// again because it is still null when the pendingState bits did not fire.
		if ((dirtyFlags & 0x8000L) != 0L) {
			if (ViewModel != null) {
				pendingState = ViewModel.pendingState;
			}
			updateLiveDataRegistration(1, pendingState);
			if (pendingState != null) {
				pendingStateValue = (Campaign) pendingState.getValue();
			}
			if (pendingStateValue != null) {
				preview = pendingStateValue.isPreview();
			} else {
				preview = false;
			}
		} else {
			preview = false;
		}
		// From here preview means loading or the campaign's isPreview(), and it is false whenever
		// a dialog shows.
		long previewFlags = dirtyFlags & 0x10000000L;
		if (previewFlags != 0L) {
			if (loadingValue) {
				preview = true;
			}
			if (previewFlags != 0L) {
				if (preview) {
					dirtyFlags |= 0x40000L;
				} else {
					dirtyFlags |= 0x20000L;
				}
			}
		} else {
			preview = false;
		}
		// DRAFTING, PENDING or APPROVED status picks string resource 2132017265; any other status,
		// or no campaign, picks 2132017258.
		long fabTextFlags = dirtyFlags & 0x602L;
		String fabText;
		if (fabTextFlags != 0L) {
			if (isDraftOrPending != 0) {
				isDraftPendingOrApproved = 1;
			}
			if (fabTextFlags != 0L) {
				dirtyFlags |= isDraftPendingOrApproved != 0 ? 0x4000000L : 0x2000000L;
			}
			fabText = fab.getResources().getString(isDraftPendingOrApproved != 0 ? 2132017265 : 2132017258);
		} else {
			fabText = null;
		}
		boolean canSubmitValue;
		// canSubmit is read only when no dialog shows, loading is false and the campaign is not a
		// preview (0x20000).
		if ((dirtyFlags & 0x20000L) != 0L) {
			LiveData canSubmit;
			if (ViewModel != null) {
				canSubmit = ViewModel.canSubmit;
			} else {
				canSubmit = null;
			}
			updateLiveDataRegistration(2, canSubmit);
			canSubmitValue = ViewDataBinding.safeUnbox(canSubmit != null ? (Boolean) canSubmit.getValue() : null);
		} else {
			canSubmitValue = false;
		}
		// Net result with no dialog: preview (which includes loading) or canSubmit; otherwise
		// false.
		if ((dirtyFlags & 0x10000000L) != 0L) {
			if (preview) {
				canSubmitValue = true;
			}
		} else {
			canSubmitValue = false;
		}
		// A shown dialog forces false. 0x1000000 records "submittable", and only in that case is
		// hasChanged read.
		long submitFlags = dirtyFlags & 0x62fL;
		if (submitFlags != 0L) {
			if (!notShowingDialog) {
				canSubmitValue = false;
			}
			if (submitFlags != 0L) {
				if (canSubmitValue) {
					dirtyFlags |= 0x1000000L;
				} else {
					dirtyFlags |= 0x800000L;
				}
			}
		} else {
			canSubmitValue = false;
		}
		boolean fabEnabled;
		if ((0x1000000L & dirtyFlags) != 0L) {
			LiveData hasChanged;
			if (ViewModel != null) {
				hasChanged = ViewModel.hasChanged;
			} else {
				hasChanged = null;
			}
			updateLiveDataRegistration(3, hasChanged);
			// The button can only be enabled while hasChanged is false or missing.
			fabEnabled = !ViewDataBinding.safeUnbox(hasChanged != null ? (Boolean) hasChanged.getValue() : null);
		} else {
			fabEnabled = false;
		}
		long fabEnabledFlags = dirtyFlags & 0x62fL;
		// Example: no dialog, not loading, not a preview, canSubmit true and hasChanged false give
		// an enabled button; the same with hasChanged true, or with any dialog shown, gives a
		// disabled one.
		if (fabEnabledFlags == 0L || !canSubmitValue) {
			fabEnabled = false;
		}

		// Each apply step tests the same mask as its computation, so views whose inputs did not
		// change are left alone.
		if ((0x680L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText(this.nameText, headerDetailsContent);
			CommonUtils.loadImageOrResource(this.avatarImage, headerImage, false, null);
			TextViewBindingAdapter.setText(this.emptyText, subject);
			this.toolbar.setTitle(brand);
		}
		if ((dirtyFlags & 0x640L) != 0L) {
			this.subtitleText.setVisibility(validationErrorVisibility);
			this.recyclerView.setVisibility(validationErrorVisibility);
		}
		if (fabEnabledFlags != 0L) {
			this.fab.setEnabled(fabEnabled);
		}
		// Click listeners do not depend on data, so they are attached only on a full invalidation.
		if ((0x400L & dirtyFlags) != 0L) {
			this.fab.setOnClickListener(this.clickListener);
			this.toolbar.setNavigationOnClickListener(this.navigationClickListener);
		}
		if ((dirtyFlags & 0x602L) != 0L) {
			TextViewBindingAdapter.setText(this.fab, fabText);
		}
		if ((0x500L & dirtyFlags) != 0L) {
			this.container.setOnFocusChangeListener(focusHandler);
		}
		if ((dirtyFlags & 0x610L) != 0L) {
			this.progressBar.setVisibility(progressBarVisibility);
		}
	}

	@Override
	public final void onClick(final int sourceId, final View callbackArg_0) {
		// sourceId is the id given to each ClickListener in the constructor; a click that comes
		// while no fragment is set is ignored.
		switch (sourceId) {
			case 2:
				final CampaignDetailsFragment fragment = this.fragment;
				final boolean fragment_JavaLangObjectNull = (fragment) != (null);
				if (fragment_JavaLangObjectNull) {
					fragment.checkPushPermissionPrompt();
				}
				break;
			case 1:
				final CampaignDetailsFragment fragment1 = this.fragment;
				final boolean fragment1_JavaLangObjectNull = (fragment1) != (null);
				if (fragment1_JavaLangObjectNull) {
					fragment1.back();
				}
				break;
		}
	}
}
