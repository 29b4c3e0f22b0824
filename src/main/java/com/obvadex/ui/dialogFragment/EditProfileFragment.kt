/*
 * Edits the signed-in user's profile in a list form and sends the changes, email and phone
 * verification, and avatar updates to MeRepository. The activity-scoped FriendViewModel supplies
 * the current profile. Each time the profile changes, updateAdapterWithProfile maps it into the
 * fragment-scoped ProfileEditViewModel's field map and rebuilds the adapter's schemas. Every
 * request follows one pattern: its LiveData is observed until the first non-Loading Result, the
 * observer removes itself, the profile is reloaded and a Snackbar reports the outcome. Avatar
 * changes run through a chain of activity-result launchers: permission, then camera or picker,
 * then a square crop, then upload.
 */
package com.obvadex.ui.dialogFragment

import app.ui.adapters.EditProfileAdapter
import analytics.AnalyticsTracker
import crop.CropContract
import app.binding2.EditProfileBinding3
import image.createCropUri
import image.createTakePhotoUri
import app.binding.PhoneNumberFlowSelectionDirections
import app.file.FileSaver
import utils.InternalUtils
import app.viewmodel.FriendViewModel
import app.viewmodel.ProfileEditViewModel

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.repository.MeRepository
import com.obvadex.core.repository.ThemeRepository
import com.obvadex.core.util.converter.UserUtils
import com.obvadex.core.util.manager.PhoneNumUtil
import com.obvadex.core.util.manager.ObvadexAvatarManager
import com.obvadex.core.util.pojo.AnswerFieldHelper
import com.obvadex.restful.pojo.FieldsSchema
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.dialogFragment.schema.EditProfileSchema
import com.yalantis.ucrop.UCrop

import java.io.IOException
import java.util.ArrayList
import java.util.stream.Collectors

class EditProfileFragment : Fragment() {

    /**
     * Scoped to the activity in onCreate, so its profile is the instance other screens of that
     * activity share. reloadFriendData on it refreshes the profile after each request.
     */
    @JvmField
    var sharedUserViewModel: FriendViewModel? = null
    /**
     * Scoped to this fragment. It holds the editable field map (fields), the bio seed
     * (fieldsSource) and the isValidating flag that each request feeds.
     */
    private var viewModel: ProfileEditViewModel? = null
    private var _binding: EditProfileBinding3? = null
    /**
     * Form keys for the two phone parts. They are stripped before the general profile save and
     * read when checking whether a new phone needs a code.
     */
    val countryCodeField: String = "phone[country_code]"
    val phoneNumberField: String = "phone[phone_number]"
    private val emailField: String = "email"
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding
        get() = _binding!!

    /**
     * The launchers are registered in field initializers because registerForActivityResult must be
     * called before the fragment is started. Each callback goes to a companion handler, which
     * resumes the action that needed the permission or result.
     */
    var requestCameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted -> handleCameraPermissionResult(this, granted) }
    var requestReadStoragePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted -> handleStoragePermissionResult(this, granted) }
    /**
     * Output location chosen in startTakePhoto and kept here, because TakePicture reports only a
     * Boolean. handleTakePictureResult reads it back to start the crop.
     */
    private var currentPhotoURI: Uri? = null
    private val takePictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(
            ActivityResultContracts.TakePicture()
        ) { result -> handleTakePictureResult(this, result) }
    /**
     * The picker returns null when the user leaves without choosing, and handlePickedPicture then
     * does nothing.
     */
    private val pickPictureLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri -> handlePickedPicture(this, uri) }

    /**
     * Delivers the crop's result URI to handleCropResult, which ignores null.
     */
    private val cropPictureLauncher: ActivityResultLauncher<UCrop?> =
        registerForActivityResult(
            CropContract()
        ) { croppedUri -> handleCropResult(this, croppedUri) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedUserViewModel = ViewModelProvider(requireActivity())[FriendViewModel::class.java]
        viewModel = ViewModelProvider(this)[ProfileEditViewModel::class.java]

        AnalyticsTracker.instance?.trackScreen("Profile", "Profile/Edit")

        // Seeds fieldsSource once with the profile's bio. A null at any level (no shared model, no
        // profile LiveData, no value yet) skips the seeding.
        val sharedUserViewModel = sharedUserViewModel
        if (sharedUserViewModel != null) {
            val profile = sharedUserViewModel.profile
            if (profile != null) {
                val data = profile.value
                if (data != null) {
                    val viewModel = viewModel
                    if (viewModel != null) {
                        viewModel.fieldsSource.value = data.bio
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting fragment and viewModel on the binding makes this fragment's public handlers and
        // the shared profile available to the layout's binding expressions. The lifecycle owner
        // lets those expressions follow LiveData.
        _binding = DataBindingUtil.inflate(inflater, R.layout.dialog_edit_profile, container, false)
        binding.fragment = this
        binding.viewModel = sharedUserViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The adapter must be attached here, before onViewCreated starts observing the profile.
        // updateAdapterWithProfile gives up when the RecyclerView holds no EditProfileAdapter.
        initActionBar(binding.toolbar)
        initRecyclerView(binding.recyclerView)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be released while the fragment instance
        // may stay on the back stack.
        _binding = null
    }

    /**
     * setHasOptionsMenu makes the host call onCreateOptionsMenu and onOptionsItemSelected for this
     * fragment. The toolbar becomes the action bar only when the host is an AppCompatActivity.
     */
    private fun initActionBar(toolbar: Toolbar) {
        // Notify the system that the fragment has a menu for the action bar
        setHasOptionsMenu(true)

        // Request the AppCompatActivity for the SupportActionBar and set the toolbar
        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.setSupportActionBar(toolbar)
    }

    /**
     * Without the fragment view model no adapter is attached. Later profile updates then return
     * early in updateAdapterWithProfile.
     */
    private fun initRecyclerView(recyclerView: RecyclerView) {
        val viewModel = viewModel ?: return
        // Verify buttons work by type. Type 0 submits the typed email only when no email is stored
        // or it differs from the stored one. Type 1 opens the phone-binding flow. Other types are
        // ignored, and nothing happens while the profile value is null.
        val adapter = EditProfileAdapter(viewModel, object : EditProfileListener {

            override fun onVerifyClick(type: Int) {
                val sharedUserViewModel = sharedUserViewModel
                val data = sharedUserViewModel?.profile?.value
                if (data != null) {
                    when (type) {
                        0 -> {
                            val currentEmail = data.email
                            val email = viewModel.getField(emailField)
                            if (currentEmail == null || currentEmail != email) {
                                updateProfile(type, null, null, email, null, false)
                            }
                        }

                        1 -> {
                            updateProfile(type, null, null, null, null, false)
                        }
                    }
                }
            }
        })

        // set the layout manager
        try {
            // requireContext throws IllegalStateException when the fragment is detached. The error
            // is reported and the adapter is still assigned.
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }


        // set the adapter
        recyclerView.adapter = adapter
    }

    /**
     * Copies the form's email and phone into the adapter before the profile reload starts. The
     * phone is the country code and number joined with no separator: "+852" and "91234567" give
     * "+85291234567". If either part is missing, the adapter's phone becomes null.
     */
    private fun keepEditedPhoneAndEmailAfterReloadUserInfo() {
        val viewModel = viewModel ?: return
        val adapter = binding.recyclerView.adapter
        val editProfileAdapter = adapter as? EditProfileAdapter ?: return
        val email = viewModel.getField(emailField)
        editProfileAdapter.email = email
        val countryCode = viewModel.getField(countryCodeField)

        val phone = viewModel.getField(phoneNumberField)
        val array = listOfNotNull(countryCode, phone)
        editProfileAdapter.phone = array
            .takeIf { it.size == 2 }
            ?.let { it.joinToString(separator = "") }
    }

    /**
     * Delegates to InternalUtils.resolveHintString. It is used for both profile answers and schema
     * choices, so the form map and the comparison map in onCreateOptionsMenu hold the same display
     * text.
     */
    private fun mapToTranslationString(key: String, context: Context): String {
        return InternalUtils.resolveHintString(context.resources, key)
    }

    /**
     * Sends a new email through MeRepository.putEmail; a null email sends nothing. On success the
     * user is told about the instruction email. On failure an IOException becomes the network
     * message; any other error shows its message, or the generic error string when that is null.
     */
    private fun updateEmail(email: String?) {
        val viewModel = viewModel ?: return
        if (email == null) return
        val userRepository: MeRepository = MeRepository
        val data = userRepository.putEmail(email)
        // isValidating is a mediator: it is true while this request reports Loading and false once
        // the request settles.
        viewModel.isValidating.addSource(data) { result ->
            viewModel.isValidating.value = result is Result.Loading
        }
        // Observing with the view lifecycle stops delivery after the view is destroyed. Removing
        // the observer after the first settled result means one request gives exactly one
        // Snackbar.
        data.observe(viewLifecycleOwner, object : Observer<Result<*>> {
            override fun onChanged(result: Result<*>) {
                if (result is Result.Loading) {
                    return
                }
                data.removeObserver(this)
                sharedUserViewModel?.reloadFriendData()

                // After updating, display a Snackbar with the result of the operation
                if (result is Result.Success) {
                    Snackbar.make(
                        requireView(),
                        R.string.alert_instruction_receive_email,
                        Snackbar.LENGTH_LONG
                    ).show()
                } else if (result is Result.Error) {
                    val exception = result.exception
                    @Suppress("CascadeIf")
                    val message =
                        if (exception is IOException) {
                            getString(R.string.network_error) + ". " + getString(R.string.check_internet_connection)
                        } else {
                            if (exception!!.message == null) {
                                getString(R.string.error)
                            } else {
                                exception.message
                            }
                        }
                    Snackbar.make(
                        requireView(),
                        message
                            ?: (getString(R.string.network_error) + ". " + getString(R.string.check_internet_connection)),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })
    }

    /**
     * Submits a phone change. On success it decides from the profile value then held whether to
     * open the code step or only confirm the update.
     */
    private fun updatePhone(countryCode: String?, phone: String?) {
        val viewModel = viewModel ?: return
        val userRepository: MeRepository = MeRepository

        val data = userRepository.putPhone(countryCode, phone)

        viewModel.isValidating.addSource(data) { result ->
            viewModel.isValidating.value = result is Result.Loading
        }

        data.observe(viewLifecycleOwner, object : Observer<Result<*>> {
            override fun onChanged(result: Result<*>) {
                if (result is Result.Loading) {
                    return
                }

                data.removeObserver(this)
                sharedUserViewModel?.reloadFriendData()

                // After updating, display a Snackbar with the result of the operation
                if (result is Result.Success) {
                    val sharedUserViewModel = sharedUserViewModel
                    val updatedUserResult = sharedUserViewModel?.profile?.value
                    if (updatedUserResult == null) {
                        Snackbar.make(
                            requireView(),
                            R.string.update_profile_success,
                            Snackbar.LENGTH_LONG
                        ).show()
                        return
                    }

                    // A profile already marked phoneVerified goes straight to the phone flow
                    // without comparing numbers.
                    if (updatedUserResult.phoneVerified == true) {
                        navigateToVerifyCodePage()
                        return
                    }

                    val phoneInApi = updatedUserResult.phone
                    // The typed phone as "code number", for example "+852 91234567". It is null
                    // unless both parts are in the form.
                    val userKey: String? =
                        if (viewModel.getField(countryCodeField) != null && viewModel.getField(
                                phoneNumberField
                            ) != null
                        ) {
                            // phone number entered in the form
                            String.format(
                                "%s %s",
                                viewModel.getField(countryCodeField),
                                viewModel.getField(phoneNumberField)
                            )
                        } else {
                            null
                        }

                    // Any match result other than EXACT_MATCH opens the code page. That includes a
                    // null PhoneNumUtil.instance, because null never equals EXACT_MATCH. Only when
                    // both the stored and typed numbers are null does the success message show
                    // instead.
                    val isSmsSending: Boolean = if (phoneInApi == null && userKey == null) {
                        false
                    } else {
                        PhoneNumUtil.instance?.isNumberMatch(phoneInApi, userKey) !=
                            PhoneNumberUtil.MatchType.EXACT_MATCH
                    }


                    if (isSmsSending) {
                        navigateToVerifyCodePage()
                    } else {
                        Snackbar.make(
                            requireView(),
                            R.string.update_profile_success,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else if (result is Result.Error) {
                    val exception = result.exception
                    @Suppress("CascadeIf")
                    val message =
                        if (exception is IOException) {
                            getString(R.string.network_error) + ". " + getString(R.string.check_internet_connection)
                        } else {
                            if (exception!!.message == null) {
                                getString(R.string.error)
                            } else {
                                exception.message
                            }
                        }
                    Snackbar.make(
                        requireView(),
                        message
                            ?: (getString(R.string.network_error) + ". " + getString(R.string.check_internet_connection)),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })
    }

    /**
     * Asks the repository to resend the verification code for userName. Success with a loaded
     * profile opens the phone flow. An error shows the resent string followed by the exception's
     * message, or the network message when there is none.
     */
    private fun updatePhoneResent(userName: String?) {
        val viewModel = viewModel ?: return
        val userRepository: MeRepository = MeRepository

        val data = userRepository.resendVerifyCode(userName)
        viewModel.isValidating.addSource(data) { result ->
            viewModel.isValidating.value = result is Result.Loading
        }

        data.observe(viewLifecycleOwner, object : Observer<Result<*>> {
            override fun onChanged(result: Result<*>) {
                if (result is Result.Loading) {
                    return
                }
                data.removeObserver(this)
                sharedUserViewModel?.reloadFriendData()

                // After updating, display a Snackbar with the result of the operation
                if (result is Result.Success) {
                    val updatedUserResult = sharedUserViewModel?.profile?.value
                    if (updatedUserResult == null) {
                        Snackbar.make(
                            requireView(),
                            R.string.update_profile_success,
                            Snackbar.LENGTH_LONG
                        ).show()
                        return
                    }
                    navigateToVerifyCodePage()
                } else if (result is Result.Error) {
                    val exception = result.exception
                    val message: String? = if (exception.message == null) {
                        getString(R.string.network_error) + ". " + getString(R.string.check_internet_connection)
                    } else {
                        getString(R.string.re_sent) + " " + exception.message
                    }
                    Snackbar.make(
                        requireView(),
                        message!!,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })
    }

    /**
     * Both navigation helpers open the phone-number flow with BIND_PHONE as its type.
     */
    private fun navigateToUpdatePhoneScreen() {
        findNavController().navigate(PhoneNumberFlowSelectionDirections(BIND_PHONE))
    }

    fun navigateToVerifyCodePage() {
        findNavController().navigate(PhoneNumberFlowSelectionDirections(BIND_PHONE))
    }

    /**
     * Dispatches on type. Type 0 with a non-empty email updates only the email, and type 1 opens
     * phone binding. Any other case, including the submit menu's -1, saves the remaining form
     * fields as the profile. The other parameters are not read on these paths.
     */
    private fun updateProfile(
        type: Int,
        countryCode: String?,
        phone: String?,
        email: String?,
        userName: String?,
        isResendSMS: Boolean
    ) {
        if (type == 0 && email != null && email.isNotEmpty()) {
            updateEmail(email)
            return
        }

        if (type == 1) {
            navigateToUpdatePhoneScreen()
            return
        }

        val viewModel = viewModel ?: return

        val fieldValues = viewModel.fields.value

        // lowercase the gender from the form value
        val fieldValue = if (fieldValues != null) fieldValues.toMutableMap() else mutableMapOf()
        // Gender is sent lowercase, so "Female" becomes "female". toMutableMap made a copy, so the
        // form's own values keep their display case.
        if (fieldValue["gender"] != null) {
            fieldValue["gender"] = (fieldValue["gender"]!!).lowercase()
        }
        // remove email and phone number editable fields
        fieldValue.remove(emailField)
        fieldValue.remove(countryCodeField)
        fieldValue.remove(phoneNumberField)

        // send the current field values to the server
        val userRepository: MeRepository = MeRepository

        // Passes "profile", a null second argument and the edited map to MeRepository.put.
        val data = userRepository.put("profile", null, fieldValue)
        viewModel.isValidating.addSource(data) { result ->
            viewModel.isValidating.value = result is Result.Loading
        }
        data.observe(viewLifecycleOwner, object : Observer<Result<*>> {
            override fun onChanged(result: Result<*>) {
                if (result is Result.Loading) {
                    return
                }
                data.removeObserver(this)
                // Pushes the typed email and phone into the adapter before reloadFriendData
                // starts.
                keepEditedPhoneAndEmailAfterReloadUserInfo()
                sharedUserViewModel?.reloadFriendData()

                // After updating, display a Snackbar with the result of the operation
                if (result is Result.Success) {
                    Snackbar.make(requireView(), R.string.update_profile_success, Snackbar.LENGTH_LONG)
                        .show()
                } else if (result is Result.Error) {
                    // An IOException gives the network message. Any other error shows its own
                    // message, or the generic error string when that is null.
                    val messageRaw = (result as Result.Error).exception
                    @Suppress("CascadeIf")
                    val message =
                        if (messageRaw is IOException) {
                            getString(R.string.network_error) + ". " + getString(R.string.check_internet_connection)
                        } else {
                            messageRaw.message
                        }
                    Snackbar.make(
                        requireView(),
                        message ?: getString(R.string.error),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })
    }

    /**
     * Uploads either a default avatar URL or a cropped local URI; each caller passes exactly one
     * of them. It returns early without a view because viewLifecycleOwner throws when no view
     * exists. Unlike the other requests, this one does not feed isValidating.
     */
    fun uploadAvatar(avatarUrl: String?, avatarUri: Uri?) {
        // the fragment is disappeared. no need to call api
        if (view == null) return

        // viewModel is not initialized yet
        val viewModel = viewModel ?: return

        // API call
        val data = MeRepository.postPhoto(avatarUrl, avatarUri)
        data.observe(viewLifecycleOwner, object : Observer<Result<*>> {
            override fun onChanged(result: Result<*>) {
                if (result is Result.Loading) {
                    return
                }
                data.removeObserver(this)

                // After updating, display a SnackBar with the result of the operation
                if (result is Result.Success) {
                    // Only a successful upload keeps the typed email and phone and reloads the
                    // profile; a failure changes nothing but the message.
                    keepEditedPhoneAndEmailAfterReloadUserInfo()
                    sharedUserViewModel?.reloadFriendData()
                    Snackbar.make(requireView(), R.string.update_avatar_success, Snackbar.LENGTH_LONG)
                        .show()
                } else if (result is Result.Error) {
                    val exception = result.exception
                    @Suppress("CascadeIf")
                    val message =
                        if (exception is IOException) {
                            getString(R.string.network_error) + ". " + getString(R.string.check_internet_connection)
                        } else {
                            if (exception!!.message == null) {
                                getString(R.string.update_avatar_error)
                            } else {
                                exception.message
                            }
                        }
                    Snackbar.make(
                        requireView(),
                        message
                            ?: (getString(R.string.network_error) + ". " + getString(R.string.check_internet_connection)),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // clear focus first
        val view = view
        view?.requestFocus()

        // handle the submit option item
        if (item.itemId == R.id.menu_submit) {
            // The item is disabled at once, so repeated taps cannot send duplicate saves. The
            // fields observer from onCreateOptionsMenu sets it again the next time fields changes.
            item.isEnabled = false
            updateProfile(-1, null, null, null, null, false)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps repeated calls from stacking duplicate items. Only the first item
        // is wired, and only if it is the submit item.
        menu.clear()
        inflater.inflate(R.menu.menu_edit_profile, menu)
        super.onCreateOptionsMenu(menu, inflater)
        val item = menu.getItem(0)
        val viewModel = viewModel ?: return
        if (item.itemId == R.id.menu_submit) {
            // Submit is enabled only while the form map differs from the profile's freshly mapped
            // answers. With no profile loaded it stays disabled, and a null form map leaves it as
            // it is.
            viewModel.fields.observe(viewLifecycleOwner) { existingData ->
                val sharedUserViewModel = sharedUserViewModel
                val updatedUserResult = sharedUserViewModel?.profile?.value
                if (updatedUserResult == null) {
                    item.isEnabled = false
                    return@observe
                }
                if (existingData == null) return@observe
                val data = UserUtils.mapAnswers(updatedUserResult) { s: String ->
                    mapToTranslationString(
                        s,
                        requireContext()
                    )
                }
                val newData = existingData.toMutableMap()
                // A country code without a phone number is left out of the comparison. Then the
                // default prefix that updateAdapterWithProfile fills in does not count as an edit.
                if (!newData.containsKey(phoneNumberField)) {
                    newData.remove(countryCodeField)
                }
                item.isEnabled = data != newData
            }
        }
    }

    /**
     * Opens the add-photo sheet. Each button starts its own path that ends in uploadAvatar; the
     * remove button does nothing.
     */
    fun onUpdateProfileButtonClicked(view: View) {
        val addAvatarBottomDF: AddPhotoBottomDialogFragment =
            AddPhotoBottomDialogFragment.newInstance()
        addAvatarBottomDF.setOnButtonSelectedListener(object : AddPhotoBottomDialogFragment.OnButtonSelectedListener {
            override fun onChoosePhotoButtonClicked() {
                // Below API 33 the gallery path asks for READ_EXTERNAL_STORAGE first. From API 33
                // the system photo picker is launched without it. After a request,
                // handleStoragePermissionResult resumes the pick only if the permission is
                // granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // For SDK < TIRAMISU, Check READ_EXTERNAL_STORAGE permission first
                    if (ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        requestReadStoragePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    } else {
                        startPickFromGallery()
                    }
                } else {
                    startPickFromGallery()
                }
            }

            override fun onTakePhotoButtonClicked() {
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.CAMERA
                    )
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    // If the permission is granted, handleCameraPermissionResult calls
                    // startTakePhoto; a denial does nothing.
                    requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                } else {
                    startTakePhoto()
                }
            }

            override fun onRemoveButtonClicked() {}

            override fun onDefaultAvatarButtonClicked() {
                // Passes the cached default avatar URLs, possibly null, to the chooser. The tapped
                // position indexes the same list, and that URL is uploaded directly without
                // cropping.
                val avatarUrls = ObvadexAvatarManager.avatarUrls
                val args = Bundle()
                args.putStringArrayList(
                    ChooseObvadexAvatarDialogFragment.AVATARS,
                    if (avatarUrls != null) ArrayList(avatarUrls) else null
                )
                val chooseObvadexAvatarDialogFragment = ChooseObvadexAvatarDialogFragment()
                chooseObvadexAvatarDialogFragment.setArguments(args)
                chooseObvadexAvatarDialogFragment.setOnClickAvatarListener { pos: Int ->
                    val selectedUrl: String? = avatarUrls?.get(pos)

                    uploadAvatar(selectedUrl, null)
                }
                chooseObvadexAvatarDialogFragment.show(
                    parentFragmentManager,
                    ChooseObvadexAvatarDialogFragment.TAG
                )
            }
        })

        addAvatarBottomDF.show(parentFragmentManager, "AddAvatarBottomDialog")
    }

    fun back() {
        findNavController().popBackStack()
    }

    private fun startTakePhoto() {
        try {
            // A null URI launches nothing. A detached fragment makes requireContext throw; that is
            // reported, and no crash follows.
            currentPhotoURI = createTakePhotoUri(requireContext())
            currentPhotoURI?.let { takePictureLauncher.launch(it) }
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun startPickFromGallery() {
        pickPictureLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Crops into a new destination URI at a fixed 1:1 ratio, scaled down to at most 1080 by 1080
     * pixels. The status bar and toolbar are tinted with the theme's colorPrimary, and the bottom
     * controls are hidden.
     */
    private fun startCrop(sourceUri: Uri) {
        try {
            val destinationUri = createCropUri(requireContext())

            val typedValue = TypedValue()
            // With resolveRefs set to true, references are followed, so typedValue.data holds the
            // final color value.
            requireContext().theme.resolveAttribute(
                com.obvadex.R.attr.colorPrimary,
                typedValue,
                true
            )
            val color = typedValue.data
            val options = UCrop.Options()
            options.setStatusBarColor(color)
            options.setToolbarColor(color)
            options.setToolbarWidgetColor(-0x1)
            options.setHideBottomControls(true)
            val uCrop = UCrop.of(
                sourceUri,
                destinationUri
            ).withAspectRatio(1f, 1f).withMaxResultSize(1080, 1080)
                .withOptions(options)

            cropPictureLauncher.launch(uCrop)
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Only a gain of focus hides the keyboard, using the given view's window token; a loss of
     * focus or a null view does nothing.
     */
    fun onBackgroundFocusChanged(view: View?, hasFocus: Boolean) {
        // hide keyboard when user is not focused on any EditText in this fragment
        if (hasFocus) {
            try {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            } catch (e: Exception) {
                // failures while hiding the keyboard are ignored
            }
        }
    }

    /**
     * Default dialing prefix taken from the network's country. The ISO code is uppercased and
     * converted by libphonenumber, so network "gb" gives region "GB", code 44 and "+44". An empty
     * ISO code, a null PhoneNumUtil or an unknown region (code 0) falls back to "+852". A detached
     * fragment gives "".
     */
    val countryCode: String
        get() {
            try {
                val telMgr = requireContext().getSystemService(Context.TELEPHONY_SERVICE)
                        as TelephonyManager
                val countryID: String?
                countryID = telMgr.networkCountryIso.uppercase()
                if (TextUtils.isEmpty(countryID)) return "+852" // in Hong Kong
                val phoneUtil = PhoneNumUtil.instance
                val code = phoneUtil?.getCountryCodeForRegion(countryID)
                return "+" + if (code != null && code != 0) code else 852
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            return ""
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listen for changes in the user profile, and update adapter data as the value changes
        val sharedUserViewModel = sharedUserViewModel
        if (sharedUserViewModel != null) {
            val profile = sharedUserViewModel.profile
            // Each new profile value refreshes the form map and the list through
            // updateAdapterWithProfile, for as long as the view exists.
            profile?.observe(viewLifecycleOwner) { data: UserProfileData? ->
                updateAdapterWithProfile(this, data)
            }
        }

        val viewModel = viewModel ?: return
        val imageUrls = ObvadexAvatarManager.avatarUrls
        // The avatar list is fetched only when the cache is null or empty. A successful result is
        // stored in ObvadexAvatarManager.avatarUrls for the default-avatar chooser. Any other
        // outcome leaves the cache as it was, so a later view creation fetches again.
        if (imageUrls == null || imageUrls.isEmpty()) {
            val data = ThemeRepository.getAvatars()
            ThemeRepository.getAvatars().observe(viewLifecycleOwner, object : Observer<Result<List<String>?>> {
                override fun onChanged(result: Result<List<String>?>) {
                    if (result is Result.Loading) {
                        return
                    }
                    data.removeObserver(this)

                    if (result is Result.Success) {
                        val avatarsResponse = result.data
                        ObvadexAvatarManager.avatarUrls = avatarsResponse?.toMutableList()
                    }
                }
            })
        }
    }

    /**
     * The handlers take the fragment as an explicit argument, and the launcher callbacks declared
     * as fields call them with this.
     */
    companion object {
        /** The phone flow's type for binding a phone from the profile, as the profile-field screens pass it. */
        private const val BIND_PHONE = 3

        @JvmStatic fun handlePickedPicture(fragment: EditProfileFragment, uri: Uri?) {
            if (uri != null) {
                fragment.startCrop(uri)
            }
        }

        /**
         * Turns the profile into the form map of translated answers and publishes it to fields. It
         * then rebuilds the adapter's schemas from the basic field schemas, each translated and
         * paired with the profile. The adapter is reached through the binding on the root view,
         * and the method returns quietly when there is none.
         */
        fun updateAdapterWithProfile(fragment: EditProfileFragment, data: UserProfileData?) {
            if (data == null) return
            val newData: MutableMap<String, String> =
                UserUtils.mapAnswers(data) { s -> fragment.mapToTranslationString(s, fragment.requireContext()) }.toMutableMap()
            // With no stored phone, the form starts with the device's dialing prefix under the
            // country-code key, for example "+852".
            if (data.phone == null) {
                newData[fragment.countryCodeField] = fragment.countryCode
            }

            // Setting fields also re-runs the submit-item observer registered in
            // onCreateOptionsMenu.
            fragment.viewModel?.fields?.value = newData

            val binding = DataBindingUtil.getBinding<EditProfileBinding3>(fragment.requireView())
            val adapter = binding?.recyclerView?.adapter
            val editProfileAdapter = adapter as EditProfileAdapter? ?: return

            try {
                val schemas =
                    AnswerFieldHelper.getBasicFieldSchema(fragment.requireContext())
                        ?.stream()
                        ?.map { fieldsSchema: FieldsSchema? ->
                            EditProfileSchema(
                                fieldsSchema?.let {
                                    fragment.translate(
                                        it
                                    )
                                },
                                data
                            )
                        }
                        ?.collect(Collectors.toList())

                editProfileAdapter.schemas = schemas
                editProfileAdapter.notifyDataSetChanged()
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        @JvmStatic fun handleStoragePermissionResult(fragment: EditProfileFragment, granted: Boolean) {
            if (!granted) {
                // do nothing
            } else {
                fragment.startPickFromGallery()
            }
        }

        @JvmStatic fun handleCameraPermissionResult(fragment: EditProfileFragment, granted: Boolean) {
            if (granted) {
                // Permission granted, launch the camera
                fragment.startTakePhoto()
            }
        }

        @JvmStatic fun handleCropResult(fragment: EditProfileFragment, croppedUri: Uri?) {
            if (croppedUri == null) {
                return
            }
            try {
                // Saving a copy comes first. A failure there, including running out of memory, is
                // only reported, and the cropped URI is still uploaded.
                fragment.requireContext().let { FileSaver.save(it, croppedUri) }
            } catch (e: OutOfMemoryError) {
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            fragment.uploadAvatar(null, croppedUri)
        }

        @JvmStatic fun handleTakePictureResult(fragment: EditProfileFragment, result: Boolean) {
            // A false result means the camera gave no picture, so no crop starts.
            if (result && fragment.currentPhotoURI != null) {
                fragment.startCrop(fragment.currentPhotoURI!!)
            }
        }

    }

    /**
     * Returns a copy of the schema in which every constraint's choices go through
     * mapToTranslationString. Null constraints or choices stay null, and all other properties are
     * copied unchanged. The when(true) has only an else branch, so it always runs that branch.
     */
    fun translate(schema: FieldsSchema): FieldsSchema {
        @Suppress("UseIfInsteadOfWhen")
        return when (true) {
            else -> {
                val constraints = schema.constraints?:null
                schema.copy(
                    constraints = constraints?.map { c ->
                        val choices = c.choices?:null
                        c.copy(choices = choices?.map { choice ->
                            // translation in form schema
                            mapToTranslationString(
                                choice,
                                requireContext()
                            )
                        })
                    }
                )
            }
        }
    }

}
