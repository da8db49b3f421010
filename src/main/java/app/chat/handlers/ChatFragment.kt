/*
 * Runs the live-class chat panel inside the player activity. It inflates the screen binding, wires
 * the message input, the chat list, the doubts list, the handouts list, the pinned-message top
 * sheet and the raise-hand sheet, and then collects the view model's flows to redraw them. The
 * view model is built lazily from the ChatSession fetched in onCreate and holds the shared state
 * that the refresh methods read and the collectors write: visible messages, pinned ids,
 * participants and the pending attachment. An image picked through a launcher goes to
 * resolveAttachment, which copies it into app storage and stores its path and name on the view
 * model; sendMessage then either sends plain text or hands off to uploadImageAndSend. The host
 * feeds class metadata in through bindClassMetaData, which touches the binding and observes with
 * viewLifecycleOwner, so it must run while the view exists.
 */
package app.chat.handlers

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.util.Pair
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.cynerix.ivs.chat.repository.models.ChatMessageRequest
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse
import com.cynerix.ivs.chat.repository.models.ClassMetaData
import com.cynerix.ivs.chat.repository.models.MessageAttributes
import com.cynerix.ivs.chat.repository.models.Sender
import com.cynerix.ivs.chat.repository.models.StageMetaData
import app.chat.ui.EventReporter
import com.cynerix.ivs.common.TopSheetBehavior
import com.cynerix.ivs.di.provider.IVSPlayerComponentProvider
import com.cynerix.ivs.player.ui.IVSPlayerActivity

import app.databinding.HandRaiseScreenBinding
import app.chat.ChatViewModel
import app.chat.listeners.ChatMessageAdapter
import app.chat.listeners.HandoutsAdapter
import app.chat.listeners.PinMessageAdapter
import app.chat.ui.AnalyticsConstants
import app.chat.ui.collapse
import app.chat.ui.expand
import app.chat.ui.isDragging
import app.chat.ui.isExpanded
import app.chat.ui.isNetworkAvailable
import app.chat.ui.launchInFragment
import app.chat.ui.launchOnMain
import app.chat.ui.setVisible
import app.chat.ui.ViewModelFactory
import app.chat.socket.ChatSession
import app.resources.R
import app.ui.adapter.HandRaiseAdapter
import app.ivs.stage.AudioPermissionFragment
import app.chat.model.ChatUserState

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.Random

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * Methods that dereference binding!! must run between onCreateView and onDestroyView, while
 * binding is set. Methods that use binding?. do nothing outside that window.
 */
class ChatFragment : AudioPermissionFragment() {

    /**
     * The provider scopes the view model to this fragment and calls the factory only when no
     * instance exists yet. When the factory does run, it reads chatDependency!!, so this must not
     * be touched before onCreate has set chatDependency.
     */
    val chatViewModel: ChatViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory { ChatViewModel(chatDependency!!) })[ChatViewModel::class.java]
    }

    /**
     * Assigned in onViewCreated from the action sheet's content layout, then passed to
     * toggleTopSheet by both click targets.
     */
    lateinit var pinMsgSheetBehavior: TopSheetBehavior<ConstraintLayout>
    /**
     * Set by openCamera to a freshly inserted MediaStore row and cleared by galleryLauncher.
     * Whether it is non-null decides if analytics records the attachment source as "camera" or
     * "gallery".
     */
    var cameraImageUri: Uri? = null
    /**
     * Null before onCreateView and after onDestroyView.
     */
    var binding: HandRaiseScreenBinding? = null
    /**
     * Fetched in onCreate. onDestroy closes it only when it is not the same object as the view
     * model's repository.
     */
    var chatDependency: ChatSession? = null

    /**
     * Backs the top sheet's issuesList; refreshPinnedMessages submits the pinned list to it.
     */
    val pinnedAdapter: PinMessageAdapter by lazy {
        PinMessageAdapter(FragmentRefreshAction(this), DocumentOpenCallback(this))
    }

    /**
     * Second chat adapter, for bottomRecycler (the doubts list). Its first callback focuses the
     * input, its second redraws the doubts list and its third scrolls the main chat.
     */
    private val doubtsAdapter: ChatMessageAdapter by lazy {
        ChatMessageAdapter(
            { binding?.messageInput?.requestFocus() },
            { refreshChatMessages() },
            { _, _ -> scrollToBottom(false) }
        )
    }

    /**
     * Bound to the main looper, so hideRunnable always runs on the UI thread.
     * refreshNewMessageMarkers and onDestroy drop any pending post.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    // Hides the "new messages" marker again.
    val hideRunnable = Runnable { refreshNewMessageMarkers() }

    private var isFirstLoad = true

    /**
     * Backs handRaiseRecycler, the main chat list. scrollToBottom and the new-message collector
     * both measure against its item count. Unlike doubtsAdapter, its second callback redraws the
     * new-message markers.
     */
    val chatAdapter: ChatMessageAdapter by lazy {
        ChatMessageAdapter(
            { binding?.messageInput?.requestFocus() },
            { refreshNewMessageMarkers() },
            { _, _ -> scrollToBottom(false) }
        )
    }

    private val handoutAdapter: HandoutsAdapter by lazy { HandoutsAdapter() }

    /**
     * Filled by updateRaiseHandSheet with the current participant list.
     */
    val raiseHandAdapter: HandRaiseAdapter by lazy { HandRaiseAdapter() }

    /**
     * The helpers take the fragment explicitly and reach its launchers, view model and binding
     * through it.
     */
    companion object {

        /**
         * The pick result arrives in galleryLauncher. Any Throwable raised while building or
         * launching the intent is only logged, so the stage paused by the caller stays paused.
         */
        fun openGallery(chatFragment: ChatFragment) {
            try {
                val intent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI
                )
                intent.setDataAndType(
                    Uri.parse(Environment.getExternalStorageDirectory().path + File.separator),
                    "image/*"
                )
                chatFragment.galleryLauncher.launch(intent)
            } catch (ex: Throwable) {
                Log.e("IVSPlayerView", "Error happened: ${ex.localizedMessage}")
            }
        }

        /**
         * The camera intent returns no data of its own, so an empty MediaStore row is inserted
         * first and its URI passed as EXTRA_OUTPUT. The URI is kept on the fragment, where
         * cameraLauncher reads it.
         */
        fun openCamera(chatFragment: ChatFragment) {
            try {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val values = ContentValues()
                // Cleared before the insert so that, if insert throws, a URI from an earlier
                // capture is not left in place and reported as the source.
                chatFragment.cameraImageUri = null
                chatFragment.cameraImageUri =
                    chatFragment.requireActivity().contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, chatFragment.cameraImageUri)
                chatFragment.cameraLauncher.launch(intent)
            } catch (ex: Throwable) {
                Log.e("IVSPlayerView", "Error happened: ${ex.localizedMessage}")
            }
        }

        /**
         * Turns a picked URI into a local path and a file name. content URIs are copied into
         * filesDir/Doubt/Attachments under their display name. file URIs give an empty path and
         * their last segment as the name. Any other scheme gives empty values for both. If
         * anything throws while resolving, the path falls back to the URI's own text. The path is
         * stored in lastMessage and the name in lastSender, the preview bar is shown, and an
         * analytics event is logged.
         */
        fun resolveAttachment(
            chatFragment: ChatFragment,
            result: Uri?
        ) {
            val context: Context = chatFragment.requireActivity()

            var fileName = ""
            val path: String = try {
                val uriString = result.toString()
                val file = File(uriString)
                when {
                    uriString.startsWith("content://") -> {
                        var cursor: Cursor? = null
                        try {
                            cursor = context.contentResolver.query(result!!, null, null, null, null)
                            if (cursor != null && cursor.moveToFirst()) {
                                // Spaces become underscores, so "My photo.jpg" is stored as
                                // "My_photo.jpg".
                                fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                                fileName = fileName.replace(" ", "_")
                            } else {
                                // When no row comes back the name is empty. The target path then
                                // normalises to the Attachments folder itself, the canonical-path
                                // check below throws, and the outer catch returns the URI text
                                // while the name stays empty.
                                fileName = ""
                            }

                            val folder = context.applicationContext.filesDir
                            val parentDirectory = File(folder.absolutePath, "Doubt/Attachments")
                            parentDirectory.mkdirs()

                            val mediaDirectory = File(parentDirectory.absolutePath + "/" + fileName)
                            // The resolved target must sit strictly inside the Attachments folder.
                            // A display name such as "../x", or an empty one, fails this test; the
                            // IOException is caught by the outer catch, so the path becomes the
                            // URI text while fileName keeps the name already read.
                            if (!mediaDirectory.canonicalPath.startsWith(parentDirectory.canonicalPath + File.separator)) {
                                throw IOException("Invalid attachment name")
                            }
                            // Creates the file if it is missing. An existing file with the same
                            // name is truncated by the FileOutputStream opened below and
                            // rewritten.
                            if (!mediaDirectory.exists()) {
                                val parent = mediaDirectory.parentFile!!
                                if (!parent.exists()) {
                                    parent.mkdirs()
                                }
                                try {
                                    mediaDirectory.createNewFile()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                            val filePath = mediaDirectory.absolutePath
                            val inputStream = context.contentResolver.openInputStream(result)
                            val fout = FileOutputStream(mediaDirectory)
                            if (inputStream != null) {
                                val buffer = ByteArray(4096)
                                var readCount: Int
                                // The also block stores each read count before it is compared. The
                                // loop ends when read returns -1, and a read of 0 writes nothing.
                                while (inputStream.read(buffer).also { readCount = it } >= 0) {
                                    fout.write(buffer, 0, readCount)
                                }
                                fout.flush()
                                fout.close()
                                inputStream.close()
                            }
                            cursor?.close()
                            filePath
                        } finally {
                            cursor?.close()
                        }
                    }

                    uriString.startsWith("file://") -> {
                        fileName = file.name
                        ""
                    }

                    else -> {
                        // Other schemes leave both the path and the name empty, which keeps the
                        // preview bar hidden.
                        fileName = ""
                        ""
                    }
                }
            } catch (e: Exception) {
                // Any exception from the content branch ends up here. fileName keeps whatever was
                // assigned before the failure.
                result.toString()
            }
            val pair = Pair(path, fileName)

            // The path goes into lastMessage and the name into lastSender. sendMessage treats a
            // non-empty lastMessage as something to send even when the input is blank, and
            // uploadImageAndSend clears both after an upload.
            chatFragment.chatViewModel.lastMessage = pair.first
            chatFragment.chatViewModel.lastSender = pair.second

            // Everything from the first dot onward: "photo.final.jpg" gives ".final.jpg", and a
            // name with no dot gives "".
            var mediaType = ""
            if (pair.second.contains('.')) {
                mediaType = pair.second.substring(pair.second.indexOf('.'))
            }

            val binding = chatFragment.binding!!
            // The preview bar shows only when a name was found, and its title displays that name.
            binding.bottomView.setVisible(!chatFragment.chatViewModel.lastSender.isNullOrEmpty())
            chatFragment.binding!!.titleText.text = chatFragment.chatViewModel.lastSender
            chatFragment.binding!!.handRaiseIcon.setVisible(true)
            chatFragment.binding!!.progressBar.setVisible(false)
            // Gives the send icon the active colours, the same primary background that
            // afterTextChanged applies while lastMessage is non-empty.
            chatFragment.binding!!.closeIcon.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    chatFragment.requireContext(),
                    R.color.colorPrimary_ivs
                )
            )
            chatFragment.binding!!.closeIcon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    chatFragment.requireContext(),
                    R.color.white
                )
            )
            // The metadata object is shared. The source and type are set only for this event and
            // are cleared right after it is logged, so later events do not carry them.
            val imageData = AnalyticsConstants.classMetaData.moEngageMetaData
            imageData.doubtFileSource = if (chatFragment.cameraImageUri != null) "camera" else "gallery"
            imageData.doubtFileType = mediaType
            (chatFragment.requireActivity().application as EventReporter).logEvent(
                "live_class_doubt_photo_select",
                AnalyticsConstants.classMetaData,
                null
            )
            val resetData = AnalyticsConstants.classMetaData.moEngageMetaData
            resetData.doubtFileSource = null
            resetData.doubtFileType = null
        }
    }

    /**
     * Activity result launchers must be registered while the fragment is being created, which is
     * why they are property initialisers rather than set up inside a click handler.
     */
    // The answer to the microphone request goes to whoever asked last.
    private var audioPermissionResult: ((Boolean) -> Unit)? = null
    /**
     * Registered during construction. Each result goes to whichever callback checkAudioPermission
     * stored most recently.
     */
    private val audioPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { audioPermissionResult?.invoke(it) }

    /**
     * A second call before the first answer replaces the stored callback, so only the latest
     * caller receives the result.
     */
    fun checkAudioPermission(callback: (Boolean) -> Unit) {
        audioPermissionResult = callback
        audioPermissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO)
    }

    /**
     * The stage is resumed whatever the result. Only RESULT_OK resolves the attachment, using the
     * URI that openCamera stored because the result itself carries none.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            (requireActivity() as? IVSPlayerActivity)?.setStagePaused(false)
            if (result.resultCode == Activity.RESULT_OK) {
                resolveAttachment(
                    this,
                    cameraImageUri
                )
            }
        }

    /**
     * The stage is resumed whatever the result; only RESULT_OK resolves the picked URI.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            (requireActivity() as? IVSPlayerActivity)?.setStagePaused(false)
            if (result.resultCode == Activity.RESULT_OK) {
                // Cleared before resolving so the analytics in resolveAttachment and
                // uploadImageAndSend record "gallery" rather than a stale camera capture.
                cameraImageUri = null
                resolveAttachment(
                    this,
                    result.data?.data
                )
            }
        }

    // Hides the private message title and bottom view while the soft keyboard is shown.
    private val keyboardListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Starts false. Only a change in visibility updates the views, so repeated layout passes
        // with the same state return early.
        private var isKeyboardVisible = false
        private val rect = Rect()

        // The keyboard height is taken as the root view's height minus the height of the visible
        // window frame. Example: a 2000 px screen with a 1100 px visible frame gives 900, which
        // exceeds 300 (15 %), so the keyboard counts as shown. When the host is not
        // IVSPlayerActivity both heights fall back to 0, and the keyboard counts as hidden.
        override fun onGlobalLayout() {
            // Layout callbacks can still arrive after the fragment leaves its activity;
            // requireActivity would throw then.
            if (activity == null || !isAdded) {
                return
            }
            val root = (requireActivity() as? IVSPlayerActivity)?.let { it.binding!!.root }
            root?.getWindowVisibleDisplayFrame(rect)
            val screenHeight = root?.rootView?.height
            val keypadHeight = screenHeight?.let { it - rect.height() }
            val isVisible = (keypadHeight ?: 0) > (screenHeight ?: 0) * 0.15
            if (isVisible == isKeyboardVisible) {
                return
            }
            isKeyboardVisible = isVisible
            binding?.let {
                if (isVisible) {
                    it.footerText.setVisible(false)
                    it.divider.setVisible(false)
                } else {
                    it.footerText.setVisible(
                        chatViewModel.privateModeEnabled && !chatViewModel.isDoubtModeActive
                    )
                    it.divider.setVisible(
                        chatViewModel.privateModeEnabled && !chatViewModel.isDoubtModeActive
                    )
                }
            }
        }
    }

    /**
     * Casts the application to the component provider, which throws if the app does not implement
     * it. This must run before chatViewModel is first read, because its factory needs
     * chatDependency.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireActivity().application as IVSPlayerComponentProvider
        chatDependency = app.getComponent().chatSessionProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        val binding = HandRaiseScreenBinding.inflate(
            inflater,
            container,
            false
        )
        this.binding = binding
        return binding.root
    }

    /**
     * Drops any pending marker refresh so hideRunnable does not run after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacks(hideRunnable)
        // A session made here for a view model that already had one (after a configuration
        // change) is used by nothing; the view model closes its own when it is cleared.
        if (chatDependency !== chatViewModel.repository) chatDependency?.close()
        // Only when the activity itself is finishing: a "Left" message is sent, then the socket
        // client is closed with the code and reason shown.
        if (requireActivity().isFinishing) {
            chatViewModel.sendMessage("Left")
            chatViewModel.repository.socketClient.apiClient?.close(3000, "Restarting")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed before binding is cleared, because the root is reached through
        // binding.
        binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Lowers a raised hand whenever the fragment pauses, unless the shared skipAutoLower flag
        // is set; lowerHand does nothing if the hand is not raised.
        if (!AnalyticsConstants.skipAutoLower) lowerHand(isDismissed = false)
    }

    override fun onResume() {
        super.onResume()
        // Redraws the raise-hand sheet from the participant list as it stands now.
        updateRaiseHandSheet(chatViewModel.messageLiveData.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the removal in onDestroyView.
        binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)

        // Fetched only on a fresh start, not on restore. The empty observers do nothing with the
        // values; they keep the returned LiveData observed for the view's lifetime.
        if (savedInstanceState == null) {
            chatViewModel.fetchHandoutMessages().observe(viewLifecycleOwner) { }
        }
        if (savedInstanceState == null) {
            chatViewModel.fetchAskDoubtsMessages().observe(viewLifecycleOwner) { }
        }

        // getStringExtra gives null for a missing extra, and toString() on null yields the text
        // "null". A missing USER_ID therefore becomes the string "null" rather than null.
        // A missing avatar becomes empty.
        chatViewModel.displayName = requireActivity().intent.getStringExtra("USER_NAME").toString()
        chatViewModel.userId = requireActivity().intent.getStringExtra("USER_ID").toString()
        chatViewModel.userEmail = (requireActivity().intent.getStringExtra("USER_EMAIL") as String?).toString()
        chatViewModel.avatar = requireActivity().intent.getStringExtra("USER_PROFILE_PIC").orEmpty()
        chatViewModel.chatRoomId =
            requireActivity().intent.getStringExtra("CHANNEL_ID").toString()
        // A missing extra means real-time is off.
        chatViewModel.isRealTimeEnabled =
            requireActivity().intent.getBooleanExtra("IS_REAL_TIME_ENABLED", false)
        // Example: user "u42" becomes something like "u42_517". nextInt's upper bound is
        // exclusive, so the suffix lies in 0..998. raiseHand sends this text as random_id.
        chatViewModel.latencyText =
            chatViewModel.userId + "_" + kotlin.random.Random.nextInt(0, 999)

        // contentFlipper child 1 is shown while loading, child 0 once isLoading turns false, and
        // child 2 for the removed or no-room state.
        binding!!.contentFlipper.displayedChild = 1
        binding!!.actionBinding.issuesList.adapter = pinnedAdapter
        binding!!.handRaiseRecycler.adapter = chatAdapter
        binding!!.bottomRecycler.adapter = doubtsAdapter
        val recyclerViewHandout = binding!!.footerBinding.listView
        recyclerViewHandout.adapter = handoutAdapter
        (binding!!.handRaiseRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (binding!!.bottomRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The button's look tracks isHandRaised. Raised gives primary text, the retry_bg shape and
        // the lower-hand label; not raised gives white text, the retry_background shape and the
        // raise-hand label. raiseHand and removeFromRaiseHand use the same pairs.
        if (chatViewModel.isHandRaised) {
            binding!!.handRaiseListBinding.closeButton.apply {
                setTextColor(
                    ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.colorPrimary_ivs, null
                        )
                    )
                )
                background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.rounded_corner_retry_bg, null
                )
                text = getString(R.string.lower_hand)
            }

        } else {
            binding!!.handRaiseListBinding.closeButton.apply {
                setTextColor(
                    ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white, null
                        )
                    )
                )
                background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.rounded_corner_retry_background, null
                )
                text = getString(R.string.raise_hand)
            }
        }
        binding!!.handRaiseListBinding.questionList.adapter = raiseHandAdapter
        // When one-to-one is off, the title and background overlay show, and the button is
        // disabled and greyed; the grey background replaces the one set just above.
        val canRaiseHand = AnalyticsConstants.isOneToOneEnabled
        binding!!.handRaiseListBinding.titleText.setVisible(!canRaiseHand)
        binding!!.handRaiseListBinding.backgroundView.setVisible(!canRaiseHand)
        binding!!.handRaiseListBinding.closeButton.isEnabled = canRaiseHand
        if (!canRaiseHand) {
            binding!!.handRaiseListBinding.closeButton.background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.rounded_corner_grey_bg, null
            )
        }
        // One button toggles: raiseHand sends a raise when the hand is down and lowers it
        // otherwise.
        binding!!.handRaiseListBinding.closeButton.setOnClickListener {
            raiseHand()
        }

        handoutAdapter.onItemClick = HangOutAttachmentOpener(this)

        binding!!.messageInput.setOnClickListener {
            scrollToBottom(false)
        }

        // Discards the pending attachment by clearing both stored values and hiding the preview
        // bar.
        binding!!.handRaiseIcon.setOnClickListener {
            chatViewModel.lastMessage = null
            chatViewModel.lastSender = null
            binding?.bottomView?.setVisible(false)
        }

        // The stage is paused while the picker is open; galleryLauncher resumes it on any result.
        binding!!.progressIcon.setOnClickListener {
            (requireActivity() as? IVSPlayerActivity)?.setStagePaused(true)
            openGallery(this@ChatFragment)
        }

        binding!!.messageInput.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    scrollToBottom(false)
                }
            }

        // Returning true for every action id means the input consumes all editor actions, not just
        // send.
        binding!!.messageInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    sendMessage()
                }
            }
            true
        }

        // Returning false from onCreateActionMode stops the selection menu from opening. Together
        // with long clicks and selection being off, the input offers no selection menu.
        binding!!.messageInput.customSelectionActionModeCallback = object : ActionMode.Callback {

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return true
            }

            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false // Prevent menu from being displayed
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
            }
        }
        binding!!.messageInput.isLongClickable = false

        binding!!.messageInput.setTextIsSelectable(false)
        // Assigning filters replaces any filters the layout had set on the field.
        binding!!.messageInput.filters = arrayOf<InputFilter>(DoubtInputFilter())
        val text = binding!!.messageInput
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The send icon is grey only when the input is empty and no attachment path is
            // pending. Example: empty text with an attached image still shows the primary colour.
            override fun afterTextChanged(s: Editable?) {
                val isEmpty = text.text.isNullOrEmpty() && chatViewModel.lastMessage.isNullOrEmpty()
                context?.let {
                    binding?.closeIcon?.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            it,
                            if (isEmpty) R.color.btn_bg_grey else R.color.colorPrimary_ivs
                        )
                    )
                }
            }
        })

        // The close icon acts as the send button.
        binding!!.closeIcon.setOnClickListener {
            sendMessage()
        }

        // Finishes the host activity; showRemovedState later relabels this button and rebinds it
        // to the same action.
        binding!!.handRaiseButton.setOnClickListener {
            requireActivity().finish()
        }

        // Set before the collectors below are launched, so their isIntroductionDone checks pass.
        chatViewModel.isIntroductionDone = true

        // Touching the chat list drops input focus. Returning false lets the list still handle the
        // touch and scroll.
        binding!!.handRaiseRecycler.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                binding?.messageInput?.clearFocus()
            }
            return@setOnTouchListener false
        }

        // The header text works as a jump-to-latest control.
        binding!!.headerText.setOnClickListener {
            scrollToBottom(false)
        }

        val layoutManager = binding!!.handRaiseRecycler.layoutManager

        if (layoutManager is LinearLayoutManager) {
            // The header stays visible while the last row is off screen. Example: with 50 items, a
            // last visible position of 47 is below 49, so the header shows; at 49 it hides.
            binding!!.handRaiseRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    val totalItemCount = layoutManager.itemCount
                    binding?.headerText?.setVisible(lastVisibleItemPosition < totalItemCount - 1)
                }
            })
        }

        launchInFragment {
            // The teacher extended the class (its minutes, from the socket's class-extended event).
            chatViewModel.textState.collectLatest { LogoutDialogLauncher(this@ChatFragment).launch(it) }
        }

        // A poll the teacher posts over the chat socket reaches the player, as one in the stream's metadata does.
        launchInFragment { PollStateCollector(this@ChatFragment).collect() }

        // The teacher ended a class that held polls: its leaderboard over them opens when the stream ends.
        launchInFragment { PollsCollector(this@ChatFragment).collect() }

        // The teacher's message that ends the class takes the viewer out of it, as the back button does.
        launchInFragment { ExitStateCollector(this@ChatFragment).collect() }

        launchInFragment {
            // The teacher brings a raised hand onto the stage (the socket's event, a user's id and
            // whether selected): only that user stays selected, first in the list, the user cleared
            // leaves it, and the player moves this user onto or off the stage.
            chatViewModel.pairState.collectLatest { (id, isSelected) ->
                val list = ArrayList(chatViewModel.messageLiveData.value.orEmpty())
                // Example: with [A selected, B, C] and (C, true), A is the last selected entry, so
                // A is removed. The loop selects C and clears A; sorting gives [C, A, B]; removing
                // A leaves [C, B]. With (B, false), B itself is removed.
                val removed = list.lastOrNull { (it.isSelected && isSelected) || (!isSelected && it.id == id) }
                list.forEach { if (isSelected) it.isSelected = it.id == id else if (it.id == id) it.isSelected = false }
                val sorted = ArrayList(list.sortedBy { !it.isSelected }).apply { remove(removed) }
                // Null when the first entry after sorting is not selected, that is, when no one is
                // selected.
                chatViewModel.selectedParticipant = sorted.firstOrNull()?.takeIf { it.isSelected }
                (requireActivity() as IVSPlayerActivity).onStageUserChanged(id, isSelected, false)
                (requireActivity() as IVSPlayerActivity).updateStageParticipant(chatViewModel.selectedParticipant)
                // A new list instance is assigned, so observers see the change; the entries are
                // the same objects whose flags were changed above.
                chatViewModel.messageLiveData.value = sorted
            }
        }

        launchInFragment {
            chatViewModel.messages.collectLatest {
                // isIntroductionDone is set true above, before any collector here is launched.
                if (!chatViewModel.isIntroductionDone) {
                    return@collectLatest
                }
                // visibleMessages is replaced with the newest snapshot before the markers are
                // recomputed from it.
                chatViewModel.visibleMessages.clear()
                chatViewModel.visibleMessages.addAll(it)
                refreshNewMessageMarkers()
            }
        }

        launchInFragment {
            chatViewModel.newMessage.collectLatest {
                if (it == null || layoutManager !is LinearLayoutManager) {
                    return@collectLatest
                }
                // Scrolls only if the user is already near the end. Example: with 30 items, a last
                // visible position of 28 meets 30 - 2 and scrolls; 27 shows the header instead.
                if (layoutManager.findLastVisibleItemPosition() >= chatAdapter.itemCount - 2) {
                    scrollToBottom(false)
                } else {
                    binding?.headerText?.visibility = View.VISIBLE
                }
            }
        }

        launchInFragment {
            chatViewModel.isLoading.collectLatest {
                binding?.contentFlipper?.displayedChild = if (it) 1 else 0
            }
        }

        launchInFragment {
            chatViewModel.chattingEnabledLiveData.collectLatest {
                // The input is enabled or disabled with the view model's chatting flag.
                binding?.messageInput?.isEnabled = it
            }
        }

        launchInFragment {
            chatViewModel.privateModeLiveData.collectLatest {
                // Same rule the keyboard listener uses on hide: shown only in private mode outside
                // doubt mode.
                binding?.footerText?.setVisible(it && !chatViewModel.isDoubtModeActive)
                binding?.divider?.setVisible(it && !chatViewModel.isDoubtModeActive)
            }
        }

        launchInFragment {
            chatViewModel.handRaiseLiveData.collectLatest {
                // The whole raise-hand sheet follows the hand-raise flag.
                binding?.handRaiseListBinding?.root?.setVisible(it)
            }
        }

        launchInFragment {
            chatViewModel.removedFromChat.collectLatest {
                if (it && chatViewModel.isIntroductionDone) {
                    // Swaps the screen to the removed state; see showRemovedState.
                    showRemovedState()
                }
            }
        }

        launchInFragment {
            chatViewModel.titleString.collectLatest {
                binding?.timerText?.text = it
            }
        }

        launchInFragment {
            chatViewModel.isHandInActive.collectLatest {
                if (it) {
                    // Drops this user's own entry and resets the local hand state.
                    removeFromRaiseHand(chatViewModel.userId)
                }
            }
        }

        launchInFragment {
            chatViewModel.raiseHandUpdates.collectLatest {
                // Any raise-hand update redraws the sheet from the current participant list.
                updateRaiseHandSheet(chatViewModel.messageLiveData.value)
            }
        }


        launchInFragment {
            chatViewModel.updatePin.collectLatest {
                if (chatViewModel.isIntroductionDone) {
                    // Redraws the pinned sheet, which also recomputes the chat markers.
                    refreshPinnedMessages()
                }
            }
        }

        launchInFragment {
            chatViewModel.handoutUpdates.collectLatest {
                // Redraws the handouts list and the player's handout controls.
                refreshHandouts()
            }
        }

        launchInFragment {
            chatViewModel.doubtUpdates.collectLatest {
                // Redraws the doubts list.
                refreshChatMessages()
            }
        }



        launchInFragment {
            chatViewModel.isWebSocketClosed.collectLatest {
                if (it && chatViewModel.isIntroductionDone) {
                    // Shown only when the socket is closed and the screen has been introduced.
                    Toast.makeText(
                        requireContext(), R.string.internet_is_not_connected_ivs, Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }



        launchInFragment {
            chatViewModel.showNewMarkersFlow.collectLatest {
                if (it) {
                    // Any pending post is removed before posting again, so several true values in
                    // a row lead to one refresh on the main thread.
                    mainHandler.removeCallbacks(hideRunnable)
                    mainHandler.post(hideRunnable)
                }
            }
        }


        launchInFragment {
            chatViewModel.pendingMessageReady.collectLatest {
                // The text comes from the sticker path in sendMessage, which stores it in
                // pendingMessage and schedules the view model's repeat.
                if (it && AnalyticsConstants.pendingMessage.isNotEmpty()) {
                    chatViewModel.sendMessage(AnalyticsConstants.pendingMessage)
                }
            }
        }

        launchInFragment {
            chatViewModel.handRaiseAccepted.collectLatest {
                // Hides the raise-hand spinner that raiseHand showed.
                binding?.handRaiseListBinding?.progressBar?.setVisible(false)
            }
        }





        // The sheet cannot be hidden, only collapsed or expanded. isPinSheetOpen is set true by
        // toggleTopSheet when the user collapses the sheet, so a view re-created after that starts
        // collapsed instead of expanded.
        val sheetUpdate = binding!!.actionBinding
        val behavior = TopSheetBehavior.from(sheetUpdate.contentLayout)
        pinMsgSheetBehavior = behavior
        pinMsgSheetBehavior.isHideable = false
        sheetUpdate.ctaLayout.setOnClickListener {
            toggleTopSheet(pinMsgSheetBehavior)
        }
        sheetUpdate.footerLayout.setOnClickListener {
            toggleTopSheet(pinMsgSheetBehavior)
        }
        if (!chatViewModel.isPinSheetOpen) {
            pinMsgSheetBehavior.expand()
            sheetUpdate.icon.animate().rotation(90f).duration = 400L
        }
    }

    /**
     * The doubts flipper moves from child 1 to child 2 once there is at least one doubt and never
     * switches back here. notifyDataSetChanged rebinds every row whether or not submitList reports
     * a change for the list it receives.
     */
    fun refreshChatMessages() {
        val messages = chatViewModel.publicDoubts
        if (binding != null) {
            if (binding!!.viewFlipper.displayedChild == 1 && messages.isNotEmpty()) {
                binding!!.viewFlipper.displayedChild = 2
            }
        }
        doubtsAdapter.submitList(messages)
        doubtsAdapter.notifyDataSetChanged()
    }

    /**
     * Only a non-empty list touches the player's controls. The first time handouts appear, the
     * handouts button is revealed and the three control rows' weightSum becomes 6 when the
     * raise-hand button is visible, or 5 when it is not. The highlighted tab flag decides whether
     * the button indicators become visible.
     */
    fun refreshHandouts() {
        handoutAdapter.submitList(chatViewModel.handoutMessages)
        handoutAdapter.notifyDataSetChanged()
        if (chatViewModel.handoutMessages.size > 0) {
            val playerActivity = requireActivity() as? IVSPlayerActivity
            if (playerActivity != null) {
                // Example: lastHandoutCount 2 and three handouts now gives true, so the indicator
                // shows while the button indicator is invisible.
                val hasNewHandouts = chatViewModel.handoutMessages.size > chatViewModel.lastHandoutCount
                val controls = playerActivity.binding!!.playerControls
                if (controls.handoutsBtnIndicator.visibility == View.INVISIBLE && hasNewHandouts) {
                    controls.handoutsIndicator.setVisible(true)
                    playerActivity.viewModel.isHandoutIndicatorShown = true
                }
                if (controls.handoutsSectionBtn.visibility == View.GONE) {
                    controls.controlsBar.weightSum =
                        if (controls.handRaiseBtn.visibility == View.VISIBLE) 6f else 5f
                    controls.controlsRow.weightSum =
                        if (controls.handRaiseBtn.visibility == View.VISIBLE) 6f else 5f
                    controls.controlsRowLandscape.weightSum =
                        if (controls.handRaiseBtn.visibility == View.VISIBLE) 6f else 5f
                    controls.handoutsSectionBtn.setVisible(true)
                    controls.handoutsBtnIndicator.visibility = View.INVISIBLE
                    controls.handoutsBtnIndicatorLandscape.visibility = View.INVISIBLE
                    if (playerActivity.viewModel.isHandoutTabHighlighted) {
                        controls.handoutsBtnIndicator.visibility = View.VISIBLE
                    }
                    if (playerActivity.viewModel.isHandoutTabHighlighted) {
                        controls.handoutsBtnIndicatorLandscape.visibility = View.VISIBLE
                    }
                }
            }
            // Recorded even when the host is not the player activity, so the next comparison
            // starts from this count.
            chatViewModel.lastHandoutCount = chatViewModel.handoutMessages.size
        }
    }

    /**
     * Does nothing without a view. It marks the user as removed, hides the timer, relabels the
     * counter and exit button, and shows flipper child 2.
     */
    fun showRemovedState() {
        binding?.run {
            chatViewModel.isRemoved = true
            timerText.setVisible(false)
            counterText.text = getString(R.string.you_were_removed)
            handRaiseButton.run {
                text = getString(R.string.exit_ivs)
                setOnClickListener {
                    requireActivity().finish()
                }
            }
            contentFlipper.displayedChild = 2
        }
    }

    /**
     * The coordinator is visible only while expanding. The divider hides while the sheet is
     * expanded and returns, following private mode, when it collapses.
     */
    fun toggleTopSheet(behavior: TopSheetBehavior<ConstraintLayout>) {
        binding!!.actionBinding.coordinatorLayout.setVisible(!behavior.isExpanded())
        if (!behavior.isExpanded()) {
            behavior.expand()
            binding!!.actionBinding.icon.animate().rotation(90f).duration = 400L
            binding!!.divider.setVisible(false)
        } else {
            chatViewModel.isPinSheetOpen = true
            behavior.collapse()
            binding!!.actionBinding.icon.animate().rotation(0f).duration = 400L
            binding!!.divider.setVisible(chatViewModel.privateModeEnabled)
        }
    }

    /**
     * A silent call does nothing; otherwise the list jumps to the last item of chatAdapter's list.
     */
    fun scrollToBottom(isSilent: Boolean) {
        val binding = binding ?: return
        if (!isSilent) {
            binding.handRaiseRecycler.scrollToPosition(chatAdapter.currentList.size - 1)
        }
    }

    /**
     * Every visible message loses its new and reply-reference flags, pinned ones included. Pinned
     * ids are dropped from the list while being counted, and at most one marker is placed. The
     * result is submitted to chatAdapter.
     */
    fun refreshNewMessageMarkers() {
        // Clearing the flag and removing any queued hideRunnable make this call the one that
        // settles the markers.
        chatViewModel.showNewMarkers = false
        mainHandler.removeCallbacks(hideRunnable)
        var newMessage = 0
        val list = chatViewModel.visibleMessages.filter { msgResponse ->
            msgResponse.isNewMessage = false
            msgResponse.isRepliedMessageReference = false
            if (chatViewModel.pinnedMessageIds.contains(msgResponse.id)) {
                newMessage++
            }
            !chatViewModel.pinnedMessageIds.contains(msgResponse.id)
        }
        // The marker index is the new-message count minus the number of pinned messages removed.
        // It is applied only while that index lies within the filtered list.
        if (chatViewModel.newMessageCount > 0 && chatViewModel.newMessageCount - newMessage >= 0 &&
            chatViewModel.newMessageCount - newMessage < list.size) {
            // Example: newMessageCount 5 with 2 pinned messages removed flags index 3, provided
            // the filtered list has more than 3 items. A count of 0 flags nothing.
            list[chatViewModel.newMessageCount - newMessage].isNewMessage = true
        }
        // The flags are changed on the same instances the adapter holds, so the diff cannot see
        // them; the rows are rebound once the list is committed.
        chatAdapter.submitList(list) { chatAdapter.notifyDataSetChanged() }
    }

    /**
     * Does nothing without a view. The entry for userId is removed in place from the current list;
     * an unknown id gives a null match and nothing is removed. The spinner is hidden, the camera
     * and hand flags are cleared, and the latency timer is cancelled.
     */
    fun removeFromRaiseHand(userId: String) {
        if (binding == null) {
            return
        }
        val find = chatViewModel.messageLiveData.value?.find { userId == it.id }
        chatViewModel.messageLiveData.value?.let {
            (it as MutableCollection<ChatUserState?>).remove(find)
        }
        // The same list object is assigned again; LiveData dispatches every setValue, so observers
        // redraw with the shorter list.
        chatViewModel.messageLiveData.value =
            chatViewModel.messageLiveData.value
        binding!!.handRaiseListBinding.progressBar.setVisible(false)
        chatViewModel.isCameraOn = false
        chatViewModel.isHandRaised = false
        // A disabled button (one-to-one off) keeps its grey look rather than getting the
        // raise-hand style.
        if (binding!!.handRaiseListBinding.closeButton.isEnabled) {
            binding!!.handRaiseListBinding.closeButton.apply {
                setTextColor(
                    ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white, null
                        )
                    )
                )
                background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.rounded_corner_retry_background, null
                )
                text = getString(R.string.raise_hand)
            }
        }
        chatViewModel.latencyTimer.cancel()
    }

    /**
     * A copy is submitted, so the adapter receives a new list object. The sheet shows only while
     * pins exist, and its title shows their count. The markers are recomputed last so pinned ids
     * drop out of the chat list.
     */
    fun refreshPinnedMessages() {
        chatViewModel.pinnedMessages.forEach {
            it.isRepliedMessageReference = false
        }
        pinnedAdapter.submitList(chatViewModel.pinnedMessages.toList())
        binding!!.actionBinding.root.setVisible(chatViewModel.pinnedMessages.size > 0)
        binding!!.actionBinding.reportTitle.text = chatViewModel.pinnedMessages.size.toString()
        pinnedAdapter.notifyDataSetChanged()
        refreshNewMessageMarkers()
    }

    /**
     * Flipper child 1 shows the list; child 0 is the empty state for a null or empty list.
     * Invalidating item decorations is posted so it runs after the submitted rows are laid out.
     */
    fun updateRaiseHandSheet(
        list: ArrayList<ChatUserState>?,
    ) {
        if (!list.isNullOrEmpty()) {
            binding!!.handRaiseListBinding.flipper.displayedChild = 1
            raiseHandAdapter.submitList(list)
            binding!!.handRaiseListBinding.questionList.post {
                binding?.handRaiseListBinding?.questionList?.invalidateItemDecorations()
            }
        } else {
            binding!!.handRaiseListBinding.flipper.displayedChild = 0
        }
    }

    /**
     * Returns early when the input is blank and no attachment path is pending. Offline, only a
     * toast is shown and the input is kept. Blank text with an attachment outside doubt mode sends
     * nothing beyond the logged event.
     */
    fun sendMessage() {
        if (binding!!.messageInput.text.toString().trim().isEmpty()) {
            if (chatViewModel.lastMessage.isNullOrEmpty()) {
                return
            }
        }

        if (!requireActivity().isNetworkAvailable()) {
            Toast.makeText(
                requireContext(), R.string.internet_is_not_connected_ivs, Toast.LENGTH_SHORT
            ).show()
        } else {
            (requireActivity().application as EventReporter).logEvent(
                "chat_sent",
                AnalyticsConstants.classMetaData,
                null
            )
            // In sticker mode the trimmed text is not sent here; it is stored in pendingMessage,
            // which the pendingMessageReady collector sends later.
            if (chatViewModel.isShowingStickers) {
                val sticker = binding!!.messageInput.text.toString().trim()
                AnalyticsConstants.pendingMessage = sticker
                chatViewModel.scheduleRepeat()
                chatViewModel.isShowingStickers = false
                binding!!.messageInput.text.clear()
            } else {
                val msgText = binding!!.messageInput.text.toString().trim().takeIf { it.isNotBlank() }
                if (msgText != null) {
                    // In doubt mode the text goes out with the pending attachment through the
                    // upload path; otherwise it goes out as a plain chat message.
                    if (chatViewModel.isDoubtModeActive) {
                        uploadImageAndSend(msgText)
                    } else {
                        chatViewModel.sendMessage(msgText)
                    }
                    binding!!.messageInput.text.clear()
                } else if (chatViewModel.isDoubtModeActive) {
                    // Blank text in doubt mode still uploads the pending attachment on its own.
                    uploadImageAndSend(null)
                }
            }
        }
    }

    /**
     * When the hand is down, the button shows a spinner on top of it (elevation one above the
     * button), its label is blanked, and a HAND_RAISE request is sent. The request carries the
     * user id, latencyText as random_id and the stream delay. When the hand is already up, the
     * hand is lowered instead.
     */
    fun raiseHand() {
        if (!chatViewModel.isHandRaised) {
            launchOnMain {
                binding!!.handRaiseListBinding.run {
                    progressBar.elevation = closeButton.elevation + 1f
                    progressBar.setVisible(true)
                    closeButton.setTextColor(
                        ColorStateList.valueOf(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.colorPrimary_ivs, null
                            )
                        )
                    )
                    closeButton.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.rounded_corner_retry_bg, null
                    )
                    closeButton.text = AnalyticsConstants.EMPTY_STRING
                }
            }
            val viewModel = chatViewModel
            viewModel.scheduleRepeat()
            // The latency timer is started only when a positive delay is configured;
            // removeFromRaiseHand cancels it.
            if (AnalyticsConstants.handRaiseDelay > 0L) {
                viewModel.latencyTimer.start()
            }
            val request = ChatMessageRequest(
                id = viewModel.userId,
                content = "HAND_RAISE",
                attributes = MessageAttributes(
                    messageType = "HAND_RAISE", random_id = viewModel.latencyText,
                    liveLatency = viewModel.getStreamDelay()
                )
            )
            viewModel.repository.sendChatMessage(request)
            (requireActivity().application as EventReporter).logEvent(
                "hand_raised",
                AnalyticsConstants.classMetaData,
                null
            )
            return
        }
        lowerHand(false)
    }

    /**
     * Does nothing unless the hand is raised; the dismissed flag is passed through to the view
     * model.
     */
    fun lowerHand(isDismissed: Boolean) {
        if (chatViewModel.isHandRaised) {
            chatViewModel.sendHandLower(isDismissed)
            (requireActivity().application as EventReporter).logEvent(
                "lower_hand",
                AnalyticsConstants.classMetaData,
                null
            )
        }
    }

    /**
     * The send button is greyed, the attachment icon hidden and the spinner shown before the
     * upload starts. Each value the returned LiveData emits logs a doubt-sent event, clears the
     * pending attachment and hides the preview bar.
     */
    fun uploadImageAndSend(message: String?) {
        binding!!.closeIcon.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.btn_bg_grey
            )
        )
        binding!!.closeIcon.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorBlack
            )
        )
        binding!!.handRaiseIcon.visibility = View.INVISIBLE
        binding!!.progressBar.setVisible(true)
        chatViewModel.fileUploader(message)
            .observe(viewLifecycleOwner) { response ->
                if (response != null && response.isModerationPolicyViolated == true) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.can_t_post_uncensored_images),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                val fileName = chatViewModel.lastSender
                val doubtMediaType = if (fileName != null && fileName.contains('.')) {
                    // contains('.') has been checked, so indexOf gives a valid index. Example:
                    // "img.png" gives ".png".
                    chatViewModel.lastSender?.substring(chatViewModel.lastSender?.indexOf('.') ?: -1)
                } else ""
                val imageData = AnalyticsConstants.classMetaData.moEngageMetaData
                // Source, type and upload status are recorded only when an optimized media URL
                // came back; the file URL is recorded only for a policy violation.
                imageData.doubtFileSource =
                    if (response?.optimizedMediaUrl != null) {
                        if (cameraImageUri != null) "camera" else "gallery"
                    } else null
                imageData.doubtFileType =
                    if (response?.optimizedMediaUrl == null) null else doubtMediaType
                imageData.doubtUploadStatus =
                    if (response?.optimizedMediaUrl != null) "uploaded" else null
                imageData.isDoubtPolicyViolated = response?.isModerationPolicyViolated
                if (response != null && response.isModerationPolicyViolated == true) {
                    imageData.doubtFileUrl = response.optimizedMediaUrl
                }
                (requireActivity().application as EventReporter).logEvent(
                    "live_class_doubt_sent",
                    AnalyticsConstants.classMetaData,
                    null
                )
                // The shared metadata fields are cleared after the event, so later events do not
                // carry them.
                val resetData = AnalyticsConstants.classMetaData.moEngageMetaData
                resetData.doubtFileSource = null
                resetData.doubtFileType = null
                resetData.doubtUploadStatus = null
                resetData.isDoubtPolicyViolated = null
                resetData.doubtFileUrl = null
                chatViewModel.lastSender = null
                chatViewModel.lastMessage = null
                binding!!.bottomView.setVisible(false)
            }
    }

    /**
     * Called with class metadata. It rebuilds the pinned messages, sets the chat, private-mode and
     * hand-raise flags and pushes them to their flows, and seeds the participant list the first
     * time. With a chat room id it then observes handouts and doubts, optionally starts real-time,
     * refreshes pins and scrolls to the latest message; without one it shows the no-room state.
     */
    fun bindClassMetaData(
        data: ClassMetaData?,
        isRealTime: Boolean,
        stageData: StageMetaData?,
    ) {
        data?.pinnedMessagesData?.androidPinMessages?.let { pinnedMessages ->
            val viewModel = chatViewModel
            // Content containing "Untitled" anywhere becomes empty, and a missing message type
            // becomes "MESSAGE". A message is marked as the current user's when its sender id
            // equals this user's id.
            val messages = pinnedMessages.map {
                ChatMessageResponse(
                    eventType = it.eventType,
                    id = it.id,
                    requestId = it.requestId,
                    content = if (!it.content.contains("Untitled")) it.content else AnalyticsConstants.EMPTY_STRING,
                    attributes = MessageAttributes(
                        messageType = (it.attributes?.messageType ?: "MESSAGE"),
                        messageId = it.attributes?.messageId,
                        hangOutAttachmentLink = it.attributes?.hangOutAttachmentLink
                    ),
                    sender = Sender(
                        id = it.sender.id,
                        attributes = it.sender.attributes
                    )
                ).apply {
                    isCurrentActiveUser = it.sender.id == chatViewModel.userId
                }
            }
            // The list and the pinned ids are cleared and refilled. Attribute message ids are added to pinnedIds,
            // which refreshNewMessageMarkers uses to drop pinned messages from the chat list.
            viewModel.pinnedMessages.apply {
                clear()
                viewModel.pinnedMessageIds.clear()
                messages.forEach { item ->
                    item.attributes?.messageId?.let { messageId ->
                        viewModel.pinnedMessageIds.add(messageId)
                    }
                }
                addAll(messages)
            }
        }
        // A missing flag means chatting on, private mode off and hand raise on.
        chatViewModel.chattingEnabled = data?.isChattingEnabled?.run {
            isDragging()
        } ?: true
        chatViewModel.privateModeEnabled = data?.isPrivateModeEnabled?.run {
            isDragging()
        } ?: false
        chatViewModel.handRaiseEnabled = data?.isHandRaiseOn ?: true
        chatViewModel.run {
            chattingEnabled = data?.isChattingEnabled?.run {
                isDragging()
            } ?: true
            chattingEnabledLiveData.value = chattingEnabled
        }
        chatViewModel.run {
            privateModeEnabled = data?.isPrivateModeEnabled?.run {
                isDragging()
            } ?: false
            privateModeLiveData.value = privateModeEnabled
        }
        chatViewModel.run {
            handRaiseEnabled = data?.isHandRaiseOn ?: true
            handRaiseLiveData.value = handRaiseEnabled
        }

        // Participants are seeded only once, when no list exists yet and hand raise is on. Entries
        // with a null user id, and this user's own entry, are skipped.
        if (chatViewModel.messageLiveData.value == null && chatViewModel.handRaiseEnabled) {
            val participants = ArrayList<ChatUserState>()
            stageData?.handRaiseParticipants?.forEach { raiseHandUser ->
                val userId = raiseHandUser?.userId
                if (userId != chatViewModel.userId && raiseHandUser != null && userId != null) {
                    val isStageJoined = raiseHandUser.isStageJoined ?: false
                    val participant = ChatUserState(
                        userId,
                        raiseHandUser.username,
                        raiseHandUser.avatarSrc,
                        isStageJoined,
                        userId == chatViewModel.userId,
                        raiseHandUser.isStageJoined ?: false
                    )
                    // A participant already on stage becomes the selected one; if several are, the
                    // last one seen wins.
                    if (isStageJoined) {
                        chatViewModel.selectedParticipant = participant
                    }
                    // Duplicate entries are skipped by the list's equality check.
                    if (!participants.contains(participant)) {
                        participants.add(participant)
                    }
                }
            }
            chatViewModel.messageLiveData.value = participants
            (requireActivity() as IVSPlayerActivity).updateStageParticipant(
                chatViewModel.selectedParticipant
            )
        } else {
            // With a list already present, its first selected entry is re-published to the player,
            // or null when none is selected.
            val publisher =
                chatViewModel.messageLiveData.value?.firstOrNull {
                    it.isSelected
                }
            chatViewModel.selectedParticipant = publisher
            (requireActivity() as IVSPlayerActivity).updateStageParticipant(
                publisher
            )
        }

        if (!data?.chatRoomId.isNullOrEmpty()) {
            // Every emission maps the handouts. A missing message id gets a random number as text,
            // and the request id is always random. A missing send time means the current time.
            chatViewModel.handoutsResponse.value.observe(viewLifecycleOwner) { response ->
                response?.handoutMessagesDataList?.map { handoutMsg ->
                    val random = Random()
                    val messageId = handoutMsg.messageId ?: random.nextInt().toString()
                    val requestId = random.nextInt().toString()
                    val rawMessage = handoutMsg.message
                    val message = if (rawMessage != null && !rawMessage.contains("Untitled")) {
                        rawMessage
                    } else {
                        AnalyticsConstants.EMPTY_STRING
                    }
                    val emptyText = AnalyticsConstants.EMPTY_STRING
                    ChatMessageResponse(
                        "HANG_OUT_MESSAGE",
                        messageId,
                        requestId,
                        message,
                        MessageAttributes(
                            "HANG_OUT_MESSAGE",
                            handoutMsg.messageId ?: AnalyticsConstants.EMPTY_STRING,
                            handoutMsg.handoutLink
                        ),
                        Sender(
                            emptyText,
                            mapOf(
                                "username" to (handoutMsg.teacherName ?: emptyText),
                                "role" to "1",
                                "avatar" to emptyText
                            )
                        ),
                        handoutMsg.sendTime ?: Date().time
                    )
                }?.forEachIndexed { i, handoutMessage ->
                    if (handoutMessage.content.isEmpty()) {
                        // Untitled handouts are named by their 1-based position in this response;
                        // if the second is untitled it becomes "Handout 2".
                        handoutMessage.content = "Handout " + (i + 1)
                    }
                    // Ids already seen are skipped, so a handout is added once. The list is
                    // redrawn after each new one.
                    if (!chatViewModel.handoutIds.contains(handoutMessage.id)) {
                        chatViewModel.handoutMessages.add(
                            handoutMessage
                        )
                        chatViewModel.handoutIds.add(handoutMessage.id)
                        refreshHandouts()
                    }
                }
            }

            // Every emission appends each doubt to publicDoubts and redraws the doubts list after
            // each one. Each doubt gets the current time as its timestamp.
            chatViewModel.doubtsMsg.observe(viewLifecycleOwner) { response ->
                response?.askDoubtsMessagesDataList?.map { doubtDataItem ->
                    val random = Random()
                    val messageId = doubtDataItem.doubtMessageId ?: random.nextInt().toString()
                    val requestId = random.nextInt().toString()
                    val rawMessage = doubtDataItem.doubtMessage
                    val message = if (rawMessage != null && !rawMessage.contains("Untitled")) {
                        rawMessage
                    } else {
                        AnalyticsConstants.EMPTY_STRING
                    }
                    val emptyText = AnalyticsConstants.EMPTY_STRING
                    ChatMessageResponse(
                        "HANG_OUT_MESSAGE",
                        messageId,
                        requestId,
                        message,
                        MessageAttributes(
                            messageType = "HANG_OUT_MESSAGE",
                            messageId = doubtDataItem.doubtMessageId ?: AnalyticsConstants.EMPTY_STRING,
                            doubtAttachmentLink = doubtDataItem.doubtAttachmentLink
                        ),
                        Sender(
                            emptyText,
                            mapOf(
                                "username" to (doubtDataItem.studentName ?: emptyText),
                                "role" to "0",
                                "avatar" to (doubtDataItem.studentAvatar ?: emptyText)
                            )
                        ),
                        Date().time
                    )
                }?.forEach {
                    chatViewModel.publicDoubts.add(
                        it
                    )
                    refreshChatMessages()
                }
            }

            // Real-time shows the loading child, takes the room id from the metadata and starts
            // the view model's repeat.
            if (isRealTime) {
                binding!!.contentFlipper.displayedChild = 1
                chatViewModel.chatRoomId = data?.chatRoomId
                chatViewModel.scheduleRepeat()
            }

            refreshPinnedMessages()

            launchInFragment {
                // After 600 ms the chat scrolls smoothly to the last item, giving the lists time
                // to fill first.
                delay(600)
                binding!!.handRaiseRecycler.smoothScrollToPosition(chatAdapter.currentList.size - 1)
            }
        } else {
            // No chat room id means the no-room state, flipper child 2.
            binding!!.contentFlipper.displayedChild = 2
        }
    }
}
