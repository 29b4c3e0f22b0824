/*
 * Binds an edit-profile layout to two variables, an EditProfileSchema and an
 * EditProfileViewHolder. Each setter stores its value, ORs a dirty bit under the binding's lock
 * and requests a rebind. executeBindings then takes and clears the bits, derives visibilities, a
 * hint and listeners from the schema and profile, and writes only the views whose bits are set.
 * The cancel button sends clicks through mCallback12 into onClick, which reads the profile's
 * schema key and reports a verify type to the profile's adapter. The setters, hasPendingBindings
 * and executeBindings share mDirtyFlags, guarded by synchronized(this).
 */
package app.binding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.obvadex.ui.dialogFragment.schema.EditProfileSchema;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import com.obvadex.ui.dialogFragment.EditProfileListener;
import app.ui.listeners.EditProfileViewHolder;

public final class EditProfileBinding2 extends EditProfileBinding implements ClickHandler {

    /**
     * Maps layout view ids to slots in the array mapBindings fills, so these views land at slots 5
     * to 7.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362782, 5);
        sViewsWithIds.put(2131362166, 6);
        sViewsWithIds.put(2131362138, 7);
    }

    public final ClickListener mCallback12;
    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces it with 0x4,
     * the full-rebind bit.
     */
    public long mDirtyFlags = -1L;
    /**
     * Listeners cached across passes: executeBindings creates each one once and afterwards only
     * retargets it at the current profile.
     */
    public BindingClickListener mProfileOnClickAndroidViewViewOnClickListener;
    public MultiFocusListener mProfileOnViewFocusChangedAndroidViewViewOnFocusChangeListener;

    public EditProfileBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the root view and fills an 8-slot array: slots 0 to 4 from the
        // layout's binding tags and 5 to 7 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private EditProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (View) bindings[7]
            , (TextInputEditText) bindings[2]
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            );
        // These tags held the markers mapBindings used to find the views, and clearing them frees
        // the tags once mapping is done.
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        this.nameInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.avatarView.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // This is the only click source, so onClick ignores the id.
        mCallback12 = new ClickListener(this, 1);
        // Must run after the views and mCallback12 exist, because the first pass it schedules
        // attaches mCallback12 and writes every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Assigns rather than ORs: 0x4 is part of every mask in executeBindings (0x4, 0x5, 0x6),
        // so this one bit makes the next pass rewrite all views.
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 22 and 29 select the schema and the profile; any other id returns false, so the
        // caller knows the variable was not taken.
        if (22 == variableId) {
            setSchema((EditProfileSchema) variable);
        }
        else if (29 == variableId) {
            setProfile((EditProfileViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSchema(@Nullable EditProfileSchema Schema) {
        this.schema = Schema;
        synchronized(this) {
            // Bit 0x1 makes the next pass recompute every schema-derived value.
            // notifyPropertyChanged then tells observers of property 22, and requestRebind
            // schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void setProfile(@Nullable EditProfileViewHolder Profile) {
        this.profile = Profile;
        synchronized(this) {
            // Bit 0x2 makes the next pass rebuild the save button and name input listeners for
            // this profile.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no outside change ever marks this binding dirty.
        return false;
    }

    // dirty bits: 0x1 schema, 0x2 profile, 0x4 full rebind
    @Override
    public final void executeBindings() {
        // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
        // bits for the next pass instead of being wiped.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        EditProfileSchema schema = this.schema;
        EditProfileViewHolder profile = this.profile;
        // Schema values are needed when the schema changed (0x1) or on a full rebind (0x4).
        long schemaFlags = dirtyFlags & 0x5L;
        boolean schemaIsVerified;
        String schemaKey;
        boolean schemaKeyEqualsPhoneCharSequence;
        String schemaTypeEQInputNameInputRSuserRStypehintFullNameHintSu;
        int schemaIsVerifiedViewMODEVISIBLEViewMODEGONE;
        int schemaKeyEqualsPhoneViewMODEVISIBLEViewMODEGONE;

        if (schemaFlags != 0L) {
            int schemaType;
            if (schema != null) {
                schemaKey = schema.getKey();
                schemaIsVerified = schema.getVerified();
                schemaType = schema.getType();
            } else {
                schemaKey = null;
                schemaIsVerified = false;
                schemaType = 0;
            }
            if (schemaFlags != 0L) {
                if (schemaIsVerified) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (schemaKey != null) {
                schemaKeyEqualsPhoneCharSequence = schemaKey.equals("phone");
            } else {
                schemaKeyEqualsPhoneCharSequence = false;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                // 320 is 0x100|0x40 and 160 is 0x80|0x20. The 0x80 bit, set only when the key is
                // not "phone", later enables the email check.
                dirtyFlags |= schemaKeyEqualsPhoneCharSequence ? 320L : 160L;
            }
            // The avatar view is shown only for a verified schema.
            schemaIsVerifiedViewMODEVISIBLEViewMODEGONE = schemaIsVerified ? View.VISIBLE : View.GONE;
            // Type 0 picks one hint string resource and any other type picks the other; both are
            // read from the name input's resources.
            boolean schemaTypeEQInput = schemaType == 0;
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= schemaTypeEQInput ? 0x4000L : 0x2000L;
            }
            // The save button is shown only when the key is "phone".
            schemaKeyEqualsPhoneViewMODEVISIBLEViewMODEGONE = schemaKeyEqualsPhoneCharSequence ? View.VISIBLE : View.GONE;
            if (schemaTypeEQInput) {
                    schemaTypeEQInputNameInputRSuserRStypehintFullNameHintSu = this.nameInput.getResources().getString(2132017406);
            }
            else {
                    schemaTypeEQInputNameInputRSuserRStypehintFullNameHintSu = this.nameInput.getResources().getString(2132017405);
            }
        } else {
            // Defaults for a pass without 0x1 or 0x4. They are never written to a view, since the
            // schema writes below use the same 0x5 mask.
            schemaTypeEQInputNameInputRSuserRStypehintFullNameHintSu = null;
            schemaKey = null;
            schemaKeyEqualsPhoneCharSequence = false;
            schemaIsVerifiedViewMODEVISIBLEViewMODEGONE = 0;
            schemaKeyEqualsPhoneViewMODEVISIBLEViewMODEGONE = 0;
            schemaIsVerified = false;
        }

        BindingClickListener profileOnClickListener;
        MultiFocusListener profileOnFocusChangeListener;
        // With a null profile both listeners stay null, which clears the save button and name
        // input listeners whenever the profile bit or the full-rebind bit is set.
        if ((dirtyFlags & 0x6L) != 0L && profile != null) {
            profileOnClickListener = mProfileOnClickAndroidViewViewOnClickListener;
            if (profileOnClickListener == null) {
                profileOnClickListener = new BindingClickListener(1);
                mProfileOnClickAndroidViewViewOnClickListener = profileOnClickListener;
            }
            // Retargets the cached listener at the current profile instead of building a new one.
            profileOnClickListener.target = profile;
            profileOnFocusChangeListener = mProfileOnViewFocusChangedAndroidViewViewOnFocusChangeListener;
            if (profileOnFocusChangeListener == null) {
                profileOnFocusChangeListener = new MultiFocusListener(0);
                mProfileOnViewFocusChangedAndroidViewViewOnFocusChangeListener = profileOnFocusChangeListener;
            }
            profileOnFocusChangeListener.owner = profile;
        } else {
            profileOnClickListener = null;
            profileOnFocusChangeListener = null;
        }

        // Non-zero only when the key is not "phone", because bit 0x80 comes from the 160 branch
        // above.
        long emailFlags = dirtyFlags & 0x80L;
        boolean schemaKeyEqualsEmail;
        if (emailFlags != 0L) {
            if (schemaKey != null) {
                schemaKeyEqualsEmail = schemaKey.equals("email");
            } else {
                schemaKeyEqualsEmail = false;
            }
            if (emailFlags != 0L) {
                if (schemaKeyEqualsEmail) {
                    // Bit 0x400 marks an email key and gates the block below.
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            schemaKeyEqualsEmail = false;
        }

        boolean cancelButtonVisible;
        boolean emailUnverified;
        // Reached only for an "email" key; emailUnverified becomes the inverse of the schema's
        // verified flag.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (schema != null) {
                schemaIsVerified = schema.getVerified();
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= schemaIsVerified ? 16L : 8L;
            }
            cancelButtonVisible = true;
            emailUnverified = !schemaIsVerified;
        } else {
            cancelButtonVisible = true;
            emailUnverified = false;
        }
        // Keeps emailUnverified true only on the email path; every other key leaves it false.
        if ((0x80L & dirtyFlags) == 0L || !schemaKeyEqualsEmail) {
            emailUnverified = false;
        }

        // shown for a phone key, or for an unverified email key
        long visibilityFlags = dirtyFlags & 0x5L;
        int cancelButtonViewMODEVISIBLEViewMODEGONE;
        if (visibilityFlags != 0L) {
            // Example: key "phone" keeps the true set above, so the cancel button shows. Key
            // "email" with verified false gives emailUnverified true and VISIBLE. A verified email
            // or any other key gives GONE.
            if (!schemaKeyEqualsPhoneCharSequence) {
                cancelButtonVisible = emailUnverified;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= cancelButtonVisible ? 4096L : 2048L;
            }
            if (!cancelButtonVisible) {
                cancelButtonViewMODEVISIBLEViewMODEGONE = View.GONE;
            } else {
                cancelButtonViewMODEVISIBLEViewMODEGONE = View.VISIBLE;
            }
        } else {
            cancelButtonViewMODEVISIBLEViewMODEGONE = 0;
        }

        // mCallback12 never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.cancelButton.setOnClickListener(mCallback12);
        }
        // All four writes depend only on the schema, so they share the 0x5 mask with the values
        // computed above.
        if ((dirtyFlags & 0x5L) != 0L) {
            this.cancelButton.setVisibility(cancelButtonViewMODEVISIBLEViewMODEGONE);
            this.saveButton.setVisibility(schemaKeyEqualsPhoneViewMODEVISIBLEViewMODEGONE);
            this.nameInput.setHint(schemaTypeEQInputNameInputRSuserRStypehintFullNameHintSu);
            this.avatarView.setVisibility(schemaIsVerifiedViewMODEVISIBLEViewMODEGONE);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            this.saveButton.setOnClickListener(profileOnClickListener);
            this.nameInput.setOnFocusChangeListener(profileOnFocusChangeListener);
        }
    }

    // verify type: 1 for phone, 0 for email, -1 otherwise
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Reads the current profile at click time; a null profile, schema or adapter skips the
        // call.
        EditProfileViewHolder _profile = profile;
        if (_profile != null) {
            EditProfileSchema _profileSchema = _profile.schema;
            if (_profileSchema != null) {
                EditProfileListener _profileOnVerifyClick = _profile.adapter;
                if (_profileOnVerifyClick != null) {
                    // TextUtils.equals accepts a null key, and a null key yields -1 here.
                    int emailVerifyType = TextUtils.equals(_profileSchema.getKey(), "email") ? 0 : -1;
                    _profileOnVerifyClick.onVerifyClick(TextUtils.equals(_profileSchema.getKey(), "phone") ? 1 : emailVerifyType);
                }
            }
        }
    }
}
