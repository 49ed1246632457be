/*
 * Turns content shared through SEND and SEND_MULTIPLE intents into a new task. onCreate sets up
 * window insets, night mode, the remote API and the views, then handleIntent fills the title and
 * description from text extras and adds stream URIs to pendingUris, which updateAttachments
 * summarises. sendTask reads and uploads each pending URI, strips priority and due-date markers
 * from the title, and submits the task on the IO dispatcher. If an upload fails, it hands the
 * uploaded attachments back and stores any it could not release. The sending flag, setSending and
 * updateSendButton keep the send button and the progress bar in line with the form state.
 */
package io.zaldatro.app.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import io.zaldatro.app.R
import io.zaldatro.app.ui.NoNewlineEditText
import io.zaldatro.app.util.AppPrefs
import io.zaldatro.app.util.Project
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.temporal.TemporalAccessor
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Optional
import java.util.regex.Pattern
import kotlin.collections.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Attachment
import unnamed.NightModeDelegate
import unnamed.PendingAttachments
import unnamed.BarStyle
import unnamed.BitmapCompressBlock
import unnamed.ConsumerBridge
import unnamed.DateFieldSetter
import unnamed.DateParser
import unnamed.FieldSetter
import unnamed.FutureHandler
import unnamed.ImageDecodeBlock
import unnamed.ImageLoadedCallback
import unnamed.IndexedFunction
import unnamed.InsetsApplyListener
import unnamed.InsetsDefaults
import unnamed.InsetsHandler
import unnamed.InsetsHandlerApi28
import unnamed.InsetsHandlerApi29
import unnamed.InsetsHandlerApi30
import unnamed.InsetsHandlerApi35
import unnamed.InsetsHolderView
import unnamed.InsetsSetupTask
import unnamed.JsonMap
import unnamed.KeyboardInsetsCallback
import unnamed.LegacyInsetsListener
import unnamed.RemoteApi
import unnamed.BitmapCache
import unnamed.MessageTranslations
import unnamed.PlatformInsetsCallback
import unnamed.PriorityReducer
import unnamed.ProjectSelectBlock
import unnamed.ShareCallbacks
import unnamed.ShareClickListener
import unnamed.ShareSpinnerListener
import unnamed.ShareLaunchBlock
import unnamed.ShareSpinnerAdapter
import unnamed.ShareTextWatcher
import unnamed.StreamReadBlock
import unnamed.Strings
import unnamed.SubmitTaskBlock
import unnamed.SuspendLambdaBaseActivity
import unnamed.ShareUploadFunction
import unnamed.FilePayload
import unnamed.AppUtils
import unnamed.ValuePair
import unnamed.ViewInsets
import unnamed.WidgetRenderer

class ShareActivity : SuspendLambdaBaseActivity() {

    var pickerMode = 0
    var loading = false
    /**
     * taskId, taskName, taskColor and imageKey describe the task bound by bindTask; a null taskId
     * or taskName means no task is bound.
     */
    var taskId: String? = null
    var taskName: String? = null
    var taskColor: String? = null
    var imageKey: String? = null
    /**
     * The due date chosen through setDate; null means the plain date button is shown instead of
     * the date row.
     */
    @JvmField var date: Date? = null
    /**
     * allImages and hasImages are recomputed by updateAttachments from the MIME types of
     * pendingUris; sendTask reads hasImages to decide whether image references go into the
     * description.
     */
    var allImages = false
    var hasImages = false
    var fromWidget = false
    /**
     * True while a send is running; updateSendButton keeps the send button unclickable while it is
     * set.
     */
    @JvmField var sending = false
    /**
     * Short date format of the default locale, assigned in onCreate; setDate must not run before
     * that, or the lateinit access throws.
     */
    lateinit var monthFormatter: DateFormat

    /**
     * Content URIs from share intents, kept in arrival order and only ever added to, so URIs from
     * a later intent join the earlier ones.
     */
    val pendingUris = ArrayList<Uri>()
    val loadingKeys = ArrayList<String>()

    /**
     * Views are looked up lazily on first access, so none of these may be touched before
     * setContentView runs in onCreate.
     */
    val spinner: Spinner by lazy { findViewById<Spinner>(R.id.share_project) }
    val titleField: NoNewlineEditText by lazy { findViewById<NoNewlineEditText>(R.id.share_title) }
    val descriptionField: EditText by lazy { findViewById<EditText>(R.id.share_description) }
    val attachmentIcon: ImageView by lazy { findViewById<ImageView>(R.id.share_attachment) }
    private val attachmentCountField by lazy { findViewById<TextView>(R.id.share_attachment_text) }
    private val progressField by lazy { findViewById<ProgressBar>(R.id.progress) }
    val sendButton: Button by lazy { findViewById<Button>(R.id.share_send) }
    private val saveButtonField by lazy { findViewById<Button>(R.id.share_save) }
    /**
     * A different view from spinner: this one gets the adapter and the selection listener in
     * setupViews, while spinner is what setSending locks and updateSendButton reads.
     */
    private val projectSpinnerField by lazy { findViewById<Spinner>(R.id.share_spinner) }
    val attachButton: Button by lazy { findViewById<Button>(R.id.share_attach) }
    val dateButton: Button by lazy { findViewById<Button>(R.id.share_date) }
    private val dateRowField by lazy { findViewById<View>(R.id.share_due_date_row) }
    private val clearDateButtonField by lazy { findViewById<ImageButton>(R.id.share_clear_date) }
    private val dateTextField by lazy { findViewById<TextView>(R.id.share_due_date_text) }
    private val dateActionField by lazy { findViewById<ImageButton>(R.id.share_due_date_ib) }
    private val previewRowField by lazy { findViewById<View>(R.id.share_preview_row) }
    val previewImage: ImageButton by lazy { findViewById<ImageButton>(R.id.share_preview_preview) }
    private val fileNameField by lazy { findViewById<TextView>(R.id.share_preview_file) }
    private val removeButtonField by lazy { findViewById<ImageButton>(R.id.share_preview_remove) }

    /**
     * Uploads the shared files, parses the title for priority and date markers and submits the task.
     */
    suspend fun sendTask(
        taskOid: String,
        projectOid: String,
        name: String,
        description: String,
        extras: JsonMap
    ): Any? {
        // Locks the form first; on success the result of the submit block is returned, and on
        // failure a ValuePair of false and the upload error message.
        setSending(true)
        val attachments = ArrayList<Any>()
        var succeeded = true
        var errorMessage: String? = null
        // With nothing shared, attachments stay empty and the task is built and submitted
        // directly.
        if (pendingUris.isNotEmpty()) {
            val resolver = contentResolver
            // Iterates over a snapshot of pendingUris, so changes to the list during the
            // suspending reads do not disturb the loop.
            for (uri in pendingUris.toList()) {
                val read = readUri(uri)
                // readUri returns an empty name when the provider gave none, which triggers the
                // generated name below; URIs whose bytes are null are skipped by the continue.
                var fileName = read.first as String?
                val bytes = read.second as ByteArray? ?: continue
                val type = resolver.getType(uri)
                val file = FilePayload(bytes.size, fileName, type, bytes)
                // Whether the file is an image decides the storage prefix, the owner and the
                // length of the random segment in the upload path.
                val isImage = type != null && type.startsWith("image/")
                val gson = com.google.gson.Gson()
                // A nameless file gets a timestamp name in the pattern yyyy-MM-dd HH.mm.ss, with
                // .jpeg added only for images.
                if (fileName == null || fileName.isEmpty()) {
                    val extension = if (isImage) "jpeg" else null
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH.mm.ss")
                    fileName = format.format(Date()) + (if (extension == null) "" else ".$extension")
                }
                // Images belong to the project and other files to the task, and the first two
                // letters of the owner go into the path, giving /aup/Pr/<projectOid>/ or
                // /att/Ta/<taskOid>/.
                val owner = if (isImage) "Project" else "Task"
                val ownerOid = if (isImage) projectOid else taskOid
                val builder = StringBuilder("/").append(if (isImage) "aup" else "att")
                    .append("/").append(owner.substring(0, 2)).append("/").append(ownerOid).append("/")
                // random base-36 segment of 11 characters for images, 7 for other files
                var remaining = if (isImage) 11 else 7
                val codes = ArrayList<Int>()
                var count = 0
                var seed = 0
                // Each seed yields six base-36 digits, least significant first. Digits 10 to 35
                // become 'a' to 'z' (+87) and 0 to 9 become '0' to '9' (+48). For example, seed 71
                // gives 71 % 36 = 35, so 'z', and then 71 / 36 = 1 gives '1'.
                while (--remaining >= 0) {
                    if (count % 6 == 0) {
                        seed = AppUtils.secureRandom.nextInt(Int.MAX_VALUE)
                    }
                    count++
                    var digit = seed % 36
                    seed /= 36
                    if (digit >= 10) {
                        digit += 87
                    } else {
                        digit += 48
                    }
                    codes.add(digit)
                }
                // The final path is the prefix, the random segment, a slash and the URI-encoded
                // file name.
                val path = builder.append(AppUtils.codePointsToString(AppUtils.toIntArray(codes))).append("/")
                    .append(Uri.encode(fileName)).toString()
                val args = arrayOf<Any?>(
                    file.size, type, path, fileName, "Project", projectOid, 34, "!" + projectOid, "Project"
                )
                // The upload runs as a future chain: the remote call result goes through
                // FutureHandler and then ShareUploadFunction, and the coroutine suspends until the
                // whole chain completes.
                val future = RemoteApi.call(this, "aws.plcy", args, null).handle(FutureHandler(1))
                    .thenCompose(ShareUploadFunction(gson, type, projectOid, this, file, fileName, path))
                // A null first element marks a failed upload. The second element then holds the
                // message, and the loop stops, so no later files are uploaded.
                val uploaded = future.await() as Pair<*, *>
                val first = uploaded.first
                if (first == null) {
                    errorMessage = uploaded.second as String?
                    succeeded = false
                    break
                }
                // Successful uploads are collected so that the failure branch can hand them back
                // if a later upload fails.
                attachments.add(first)
            }
        }
        // Reached only when every readable URI uploaded; from here the task body is built.
        if (succeeded) {
            var fullDescription = description
            // Image attachments are referenced in the description text, on a new line after any
            // existing text; non-image files go into the attachments field instead.
            if (hasImages) {
                val separator = if (fullDescription.length == 0) "" else "\n"
                val images = if (attachments.isEmpty()) {
                    ""
                } else {
                    attachments.filter { (it as Attachment).isImage }
                        .joinToString("\n", transform = IndexedFunction(25))
                }
                fullDescription = fullDescription + separator + images
            }
            // Priorities collected from the title markers; the set drops repeats and keeps the
            // order of first appearance.
            val priorities = LinkedHashSet<Int>()
            val title: String
            var dueStart: TemporalAccessor? = null
            var dueEnd: TemporalAccessor? = null
            // Scans the title once, copying ordinary characters into builder and dropping
            // recognised markers: !N for priority, and <end> or <start;end> for the due range.
            if (name.isEmpty()) {
                title = ""
            } else {
                val length = name.length
                val builder = StringBuilder()
                var index = 0
                while (index < length) {
                    val ch = name[index]
                    // markers count only at the start of a word
                    val marker = if (index != 0 && !Character.isSpaceChar(name[index - 1])) ' ' else ch
                    if (marker == '!') {
                        // The token runs to the next space, or to the end of the title if there is
                        // none.
                        val spaceIndex = name.substring(index).indexOf(' ')
                        var tokenEnd = if (spaceIndex < 0) name.length else spaceIndex + index
                        val digits: String
                        if (tokenEnd < 0) {
                            tokenEnd = name.length
                            digits = ""
                        } else {
                            digits = name.substring(index + 1, tokenEnd)
                        }
                        // Digits map to 3 minus N: !1 gives 2, !2 gives 1, !3 gives 0 and !4 gives
                        // -1. !0, !5 or !x give null, and the token stays in the title.
                        val priority: Int? = try {
                            val value = 3 - digits.toInt()
                            if (value >= -1 && value <= 2) value else null
                        } catch (e: NumberFormatException) {
                            null
                        }
                        if (priority != null) {
                            priorities.add(priority)
                            // A recognised token also swallows the space after it, so "!1 Buy"
                            // becomes "Buy". An unrecognised token is copied, and scanning resumes
                            // at that space.
                            tokenEnd++
                        } else {
                            builder.append(name.substring(index, tokenEnd))
                        }
                        index = tokenEnd
                    } else if (marker == '<') {
                        // Looks for the closing '>' from the current position; closeIndex is
                        // relative to index, and closeAt makes it absolute.
                        val closeIndex = name.substring(index).indexOf('>')
                        var closeAt: Int
                        val matched: Boolean
                        // Without a closing '>' the tag is unmatched, and only the '<' is copied
                        // before scanning moves on.
                        if (closeIndex < 0) {
                            closeAt = name.length
                            val last = closeAt - 1
                            if (index != last) {
                                closeAt = last
                            }
                            matched = false
                        } else {
                            closeAt = closeIndex + index
                            val inner = name.substring(index + 1, closeAt)
                            // A second '<' inside means this one does not start the tag; it is
                            // kept literally, and the scan moves one character on.
                            if (inner.indexOf('<') > -1) {
                                builder.append(name[index])
                                index++
                                continue
                            }
                            // A semicolon splits the tag into start and end, so <a;b> gives both
                            // bounds, while <b> gives only the end.
                            val parts = Pattern.compile(";").split(inner)
                            val startText: String?
                            val endText: String
                            if (parts.size > 1) {
                                startText = parts[0].trim { it <= ' ' }
                                endText = parts[1].trim { it <= ' ' }
                            } else {
                                endText = inner.trim { it <= ' ' }
                                startText = null
                            }
                            val startResult = DateParser.parse(startText)
                            val startDate = startResult.second as TemporalAccessor?
                            val endResult = DateParser.parse(endText)
                            val endDate = endResult.second as TemporalAccessor?
                            val clearWords = java.util.List.of(
                                "none",
                                MessageTranslations.getMessage(45, Collections.emptyMap<Any, Any>()).lowercase(Locale.getDefault())
                            )
                            // An end text matching a clear word ("none" or the translated word,
                            // both lowercased) clears both dates. Otherwise a range is kept only
                            // when both parses report success and the start is not after the end.
                            val range: ValuePair?
                            if (clearWords.contains(endText.lowercase(Locale.getDefault()))) {
                                range = ValuePair(null, null)
                            } else if (startDate != null || endDate != null) {
                                // The dates are compared as instants, so a tag whose start lies
                                // after its end is rejected and stays in the title.
                                val reversed = startDate != null && endDate != null &&
                                    DateParser.toInstant2(startDate).compareTo(DateParser.toInstant2(endDate)) > 0
                                range = if ((startResult.first as Boolean) && (endResult.first as Boolean) && !reversed) {
                                    ValuePair(startDate, endDate)
                                } else {
                                    null
                                }
                            } else {
                                range = null
                            }
                            // A matched tag overwrites any earlier one, so the last valid tag in
                            // the title decides the due range.
                            matched = range != null
                            if (range != null) {
                                dueStart = range.first as TemporalAccessor?
                                dueEnd = range.second as TemporalAccessor?
                            }
                        }
                        // An unmatched tag is copied one character at a time, so the rest of it is
                        // scanned as ordinary text.
                        if (!matched) {
                            builder.append(name[index])
                            index++
                        } else {
                            // A matched tag is removed along with one following whitespace
                            // character; with a tag that parses, "Call <x> now" becomes "Call
                            // now".
                            index = closeAt + 1
                            if (index < name.length && Character.isWhitespace(name[index])) {
                                index = closeAt + 2
                            }
                        }
                    } else {
                        builder.append(ch)
                        index++
                    }
                }
                title = builder.toString()
            }
            // hasTime is true when either bound carries a time of day, and it is passed to both
            // date setters so the two are written the same way.
            val dates = ArrayList<TemporalAccessor>()
            for (optional in listOf(Optional.ofNullable(dueStart), Optional.ofNullable(dueEnd))) {
                val value = optional.orElse(null)
                if (value != null) {
                    dates.add(value)
                }
            }
            val hasTime = dates.any { it is LocalDateTime }
            // Only non-image attachments become task payloads, since image attachments were
            // already referenced in the description.
            val files = attachments.filter { !(it as Attachment).isImage }
            val payloads = files.map { (it as Attachment).toPayload(this) }
            val task = JsonMap()
            // Extras are copied first, so the fixed keys below override any entry with the same
            // name.
            task.putAll(extras)
            task.put("oid", taskOid)
            // These limits match setSubject (1024) and appendText (25600), so text from any source
            // is capped the same way.
            task.put("name", if (title.length > 1024) title.substring(0, 1024) else title)
            task.put(
                "description",
                if (fullDescription.length > 25600) fullDescription.substring(0, 25600) else fullDescription
            )
            // Several priority markers are combined into one by PriorityReducer; with none, the
            // Optional is empty and no priority field is set.
            val priority = priorities.stream().reduce(PriorityReducer())
            priority.ifPresent(ConsumerBridge(5, FieldSetter(19, task)))
            Optional.ofNullable(dueStart).ifPresent(ConsumerBridge(6, DateFieldSetter(task, hasTime, 0)))
            Optional.ofNullable(dueEnd).ifPresent(ConsumerBridge(7, DateFieldSetter(task, hasTime, 1)))
            if (payloads.isNotEmpty()) {
                task.put("attachments", payloads)
            }
            // The request is the project oid followed by the built task map; the submit block runs
            // on the IO dispatcher, and its result is this method's return value.
            val request = listOf(projectOid, task.build())
            return withContext(Dispatchers.IO, SubmitTaskBlock(this, request, attachments, projectOid, null, 3))
        }
        // On failure, the uploaded attachments go to PendingAttachments, and the ones it reports
        // as released are dropped from the list.
        if (attachments.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            val released = PendingAttachments.process(this, attachments).await() as List<Any>
            attachments.removeAll(released)
        }
        // keep what could not be released for a later attempt
        if (attachments.isNotEmpty()) {
            // Leftovers are merged into any stored list rather than replacing it, so attachments
            // left over from earlier attempts are kept.
            val pending = AppPrefs.loadUndeletedAttachments(this)
            if (pending != null && pending.isNotEmpty()) {
                pending.addAll(attachments)
                AppPrefs.saveUndeletedAttachments(this, pending)
            } else {
                AppPrefs.saveUndeletedAttachments(this, attachments)
            }
        }
        return ValuePair(false, errorMessage)
    }

    /**
     * Replaces the description or appends to it, joining old and new text with a newline, then
     * caps the result at 25600 characters, the same limit sendTask uses.
     */
    fun appendText(text: String, append: Boolean) {
        var value = text
        if (append) {
            value = descriptionField.text.toString() + '\n' + text
        }
        if (value.length > 25600) {
            value = value.substring(0, 25600)
        }
        descriptionField.setText(value, TextView.BufferType.EDITABLE)
    }

    /**
     * Switches the whole form between editing and sending: the spinner and text fields are locked
     * and the send button is swapped for the progress bar. The early return keeps the editing
     * branch from running.
     */
    fun setSending(value: Boolean) {
        sending = value
        spinner.isEnabled = !value
        titleField.isFocusable = !value
        descriptionField.isFocusable = !value
        if (value) {
            disableSend()
            sendButton.visibility = View.GONE
            progressField.visibility = View.VISIBLE
            return
        }
        enableSend()
        sendButton.visibility = View.VISIBLE
        progressField.visibility = View.GONE
    }

    /**
     * Trims before capping, so the 1024-character limit applies to the trimmed text.
     */
    fun setSubject(text: String) {
        var value = text.trim()
        if (value.length > 1024) {
            value = value.substring(0, 1024)
        }
        titleField.setText(value, TextView.BufferType.EDITABLE)
    }

    /**
     * Binds or unbinds the task shown in the preview row. With a null id or name, the attach
     * button comes back and the preview hides. Otherwise the preview shows a cached thumbnail or a
     * placeholder drawn from the task colour and name.
     */
    fun bindTask(taskId: String?, taskName: String?, taskColor: String?, imageKey: String?) {
        this.taskId = taskId
        this.taskName = taskName
        this.taskColor = taskColor
        this.imageKey = imageKey
        if (taskId == null || taskName == null) {
            attachButton.visibility = View.VISIBLE
            previewRowField.visibility = View.GONE
            return
        }
        attachButton.visibility = View.GONE
        previewRowField.visibility = View.VISIBLE
        // A 26 dp square bitmap on which the placeholder is drawn.
        val bm = Bitmap.createBitmap(WidgetRenderer.dpToPx(this, 26), WidgetRenderer.dpToPx(this, 26), Bitmap.Config.ARGB_8888)
        val key = this.imageKey
        if (key != null && key.length != 0) {
            // The cache lives in the companion object, so a thumbnail loaded once is reused by
            // later instances.
            val cached = thumbnailCache.get(key) as Bitmap?
            if (cached != null) {
                previewImage.setImageBitmap(WidgetRenderer.toCircle(cached))
            } else {
                // loadingKeysSet prevents a second load for a key that is already being fetched;
                // until the callback arrives, the placeholder is shown.
                if (!loadingKeysSet.contains(key)) {
                    WidgetRenderer.loadImage(this, loadingKeysSet, thumbnailCache, key, ImageLoadedCallback(22, key, this))
                }
                previewImage.setImageBitmap(WidgetRenderer.drawPlaceholder(bm, Strings.toColor(this.taskColor), this.taskName))
            }
        } else {
            previewImage.setImageBitmap(WidgetRenderer.drawPlaceholder(bm, Strings.toColor(this.taskColor), this.taskName))
        }
        fileNameField.setText(Strings.trimName(this.taskName))
        // The remove button unbinds the task by calling this method with nulls.
        styleIconButton(removeButtonField) {
            bindTask(null, null, null, null)
        }
    }

    /**
     * Shows the date row with the short-format date, or the plain date button when date is null;
     * the action button in the row clears the date through setDate(null).
     */
    fun setDate(date: Date?) {
        this.date = date
        if (date != null) {
            dateButton.visibility = View.GONE
            dateRowField.visibility = View.VISIBLE
            val bm = WidgetRenderer.renderIcon(this, "\ue902", getColor(R.color.browse_folder_label_text_color), 16.0f)
            clearDateButtonField.setImageDrawable(BitmapDrawable(resources, bm))
            dateTextField.setText(monthFormatter.format(date))
            styleIconButton(dateActionField) {
                setDate(null)
            }
            return
        }
        dateButton.visibility = View.VISIBLE
        dateRowField.visibility = View.GONE
    }

    /**
     * With no pending URIs it returns early and leaves hasImages and allImages unchanged.
     * Otherwise the resolver is asked for each URI's type once per flag. For example, one PNG and
     * one PDF give hasImages true and allImages false, so the file icon is shown.
     */
    fun updateAttachments() {
        if (pendingUris.isEmpty()) {
            return
        }
        val contentResolver = this.contentResolver
        hasImages = pendingUris.any {
            val type: String? = contentResolver.getType(it)
            type != null && type.startsWith("image/")
        }
        allImages = pendingUris.all {
            val type: String? = contentResolver.getType(it)
            type != null && type.startsWith("image/")
        }
        val num = pendingUris.size
        if (allImages) {
            lifecycleScope.launch(block = ShareLaunchBlock(this, null, 1))
        } else {
            attachmentIcon.setImageResource(R.drawable.icn_file)
        }
        // The label is the count, a space and a translated word chosen by whether every file is an
        // image.
        attachmentCountField.setText(num.toString() + ' ' + MessageTranslations.getMessage(if (allImages) 5 else 9, Collections.emptyMap<Any, Any>()))
        attachmentCountField.visibility = View.VISIBLE
        attachmentIcon.visibility = View.VISIBLE
    }

    /**
     * The send button is clickable only when a Project is selected, the trimmed title is non-empty
     * and no send is running.
     */
    fun updateSendButton() {
        val project = spinner.selectedItem
        if (project is Project && (titleField.text.toString().trim().isNotEmpty() && !sending)) {
            enableSend()
            return
        }
        disableSend()
    }

    /**
     * Only the text colour and clickability change; the view itself stays enabled.
     */
    fun disableSend() {
        sendButton.setTextColor(getColor(R.color.zaldatro_black_1))
        sendButton.isClickable = false
    }

    fun enableSend() {
        sendButton.setTextColor(getColor(R.color.action_text_blue))
        sendButton.isClickable = true
    }

    /**
     * Order matters here: window insets and night mode are set up before super.onCreate, and
     * RemoteApi is initialised before the views are built and the intent is handled.
     */
    override fun onCreate(savedInstance: Bundle?) {
        val barStyle = BarStyle(0, 0, IndexedFunction(26))
        val darkBarStyle = BarStyle(InsetsDefaults.lightScrim, InsetsDefaults.darkScrim, IndexedFunction(26))
        val decorView = window.decorView
        // The handler is chosen once by SDK level and cached in InsetsDefaults, so later
        // activities reuse it.
        var handler: InsetsHandler? = InsetsDefaults.handler
        if (handler == null) {
            val sdk = Build.VERSION.SDK_INT
            handler = if (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                InsetsHandlerApi35()
            } else if (sdk >= Build.VERSION_CODES.R) {
                InsetsHandlerApi30()
            } else if (sdk >= Build.VERSION_CODES.Q) {
                InsetsHandlerApi29()
            } else if (sdk >= Build.VERSION_CODES.P) {
                InsetsHandlerApi28()
            } else {
                InsetsHandler()
            }
            InsetsDefaults.handler = handler
        }
        val setup = InsetsSetupTask(handler, barStyle, darkBarStyle, this, decorView, 1)
        val group = decorView as ViewGroup
        // Scans the decor view's children for one tagged with an InsetsHandler, and adds the
        // hidden holder view only when none is found.
        var index = 0
        while (true) {
            if (index >= group.childCount) {
                // marker view so the setup is attached only once per window
                val view: View = InsetsHolderView(setup, group.context)
                view.tag = handler
                view.visibility = View.GONE
                view.setWillNotDraw(true)
                group.addView(view)
                break
            }
            val child = group.getChildAt(index) ?: throw IndexOutOfBoundsException()
            if (child.tag is InsetsHandler) {
                break
            }
            index++
        }
        // The setup task runs on every onCreate, whether or not the holder view was added.
        setup.run()
        handler.adjustWindow(window)
        // A stored theme of 1 maps to mode 1, any other positive value to 2, and zero or below to
        // -1.
        AppPrefs.getTheme(this).let {
            if (it > 0) {
                NightModeDelegate.setNightMode(if (it != 1) 2 else 1)
            } else {
                NightModeDelegate.setNightMode(-1)
            }
        }
        super.onCreate(savedInstance)
        AppPrefs.logSource(this, "share")
        monthFormatter = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
        MessageTranslations.reload(this, false)
        RemoteApi.init(this, ShareCallbacks(this, 0), ShareCallbacks(this, 1))
        fromWidget = intent.getBooleanExtra("io.zaldatro.app.FROM_MY_TASK_WIDGET", false)
        setContentView(R.layout.activity_share)
        val content = findViewById<View>(android.R.id.content)
        ViewInsets.setOnApplyListener(content, InsetsApplyListener(3))
        val keyboardCallback = KeyboardInsetsCallback(content)
        // From API 30 the keyboard animation callback is installed through the platform. Below
        // that, a legacy listener is stored in a view tag and set as the insets listener only when
        // neither insets tag is already on the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            content.setWindowInsetsAnimationCallback(PlatformInsetsCallback(keyboardCallback))
        } else {
            val listener = LegacyInsetsListener(content, keyboardCallback)
            content.setTag(R.id.tag_window_insets_animation_callback, listener)
            if (content.getTag(R.id.tag_compat_insets_dispatch) == null && content.getTag(R.id.tag_on_apply_window_listener) == null) {
                content.setOnApplyWindowInsetsListener(listener)
            }
        }
        setupViews()
        lifecycleScope.launch(block = ShareLaunchBlock(this, null, 0))
        // The title watcher is added after setupViews, so title text set by handleIntent below
        // already passes through it.
        titleField.addTextChangedListener(ShareTextWatcher(this))
        handleIntent(intent)
    }

    /**
     * A reused activity rebuilds its view wiring and handles the new intent; pendingUris is not
     * cleared, so newly shared URIs are added to the existing ones.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setupViews()
        handleIntent(intent)
    }

    /**
     * Reads the display name and the content of a shared file; png and jpeg images are re-encoded.
     */
    suspend fun readUri(uri: Uri): ValuePair {
        var displayName = ""
        val contentResolver = this.contentResolver
        try {
            // The display name comes from the provider's _display_name column; a null cursor or
            // any query error leaves it empty.
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val columnIndex = cursor.getColumnIndex("_display_name")
                cursor.moveToFirst()
                displayName = cursor.getString(columnIndex)
            }
        } catch (e: Exception) {
            // the display name stays empty
        }
        var bytes: ByteArray? = null
        try {
            val type = contentResolver.getType(uri)
            // Only images named .png, .jpg or .jpeg are decoded and recompressed in their own
            // format. Other files, and images whose decode returns null, fall through to a raw
            // stream read.
            if (type != null && type.startsWith("image/")) {
                val lowerName = displayName.lowercase(Locale.ROOT)
                val format = if (lowerName.endsWith(".png")) {
                    Bitmap.CompressFormat.PNG
                } else if (!lowerName.endsWith(".jpg") && !lowerName.endsWith(".jpeg")) {
                    null
                } else {
                    Bitmap.CompressFormat.JPEG
                }
                if (format != null) {
                    val bitmap = withContext(Dispatchers.IO, ImageDecodeBlock(this, uri, 16777216L, null, 1)) as Bitmap?
                    if (bitmap != null) {
                        bytes = withContext(Dispatchers.IO, BitmapCompressBlock(bitmap, format, null, 12)) as ByteArray?
                    }
                }
            }
            if (bytes == null) {
                // A null input stream returns the name with no bytes, which sendTask then skips.
                val stream = contentResolver.openInputStream(uri) ?: return ValuePair(displayName, null)
                bytes = withContext(Dispatchers.IO, StreamReadBlock(stream, null, 2)) as ByteArray?
            }
        } catch (e: Exception) {
            // Errors are printed, and the name is returned with whatever bytes were read, possibly
            // null.
            e.printStackTrace()
        }
        return ValuePair(displayName, bytes)
    }

    /**
     * Distributes the SUBJECT, TITLE and TEXT extras: the first one present becomes the title, the
     * next replaces the description, and a third is appended after it. For example, SUBJECT
     * Report, TITLE Q3 and TEXT notes give the title Report and the description Q3, a newline,
     * notes. Returns true only when SUBJECT or TITLE set the title.
     */
    fun readTextExtras(intent: Intent): Boolean {
        val subject: String? = intent.getStringExtra("android.intent.extra.SUBJECT")
        var subjectSet = false
        if (subject != null) {
            setSubject(subject)
            subjectSet = true
        }
        var mode = 0
        val title: String? = intent.getStringExtra("android.intent.extra.TITLE")
        if (title != null) {
            if (subjectSet) {
                appendText(title, false)
                mode = 1
            } else {
                setSubject(title)
                subjectSet = true
                mode = 0
            }
        }
        val text: String? = intent.getStringExtra("android.intent.extra.TEXT")
        if (text != null) {
            if (subjectSet) {
                if (mode == 0) {
                    appendText(text, false)
                } else {
                    appendText(text, true)
                }
            } else {
                setSubject(text)
            }
        }
        return subjectSet
    }

    /**
     * SEND with text/plain reads only the text extras; SEND with any other type also takes one
     * STREAM URI, and SEND_MULTIPLE takes a list. Other actions fill nothing but still select a
     * project.
     */
    fun handleIntent(intent: Intent) {
        val action = intent.action
        val type = intent.type
        val subjectSet: Boolean
        if ("android.intent.action.SEND" == action && type != null) {
            if ("text/plain" == type) {
                subjectSet = readTextExtras(intent)
            } else {
                subjectSet = readTextExtras(intent)
                val uri: Uri? = intent.getParcelableExtra("android.intent.extra.STREAM")
                if (uri != null) {
                    pendingUris.add(uri)
                    updateAttachments()
                }
            }
        } else if ("android.intent.action.SEND_MULTIPLE" == action && type != null) {
            subjectSet = readTextExtras(intent)
            val uris: ArrayList<Uri>? =
                intent.getParcelableArrayListExtra("android.intent.extra.STREAM")
            if (uris != null) {
                pendingUris.addAll(uris)
                updateAttachments()
            }
        } else {
            subjectSet = false
        }
        // The project comes from the intent extra, falling back to the last project stored in
        // shared preferences; it may still be null when passed to ProjectSelectBlock.
        var projectOid: String? = intent.getStringExtra("io.zaldatro.app.NEW_TASK_SELECTED_PRJ_OID")
        if (projectOid == null) {
            projectOid = this.getSharedPreferences("qSharePrefZaldatroInit", 0).getString("qLstPrj", null)
        }
        lifecycleScope.launch(block = ProjectSelectBlock(this, projectOid, null))
        // Focus goes to the title when no subject or title was taken from the intent.
        if (!subjectSet) {
            titleField.requestFocus()
        }
    }

    /**
     * Assigns labels, icons, listeners and the project adapter. It runs again from onNewIntent,
     * where each setter replaces the earlier listener or adapter rather than adding one.
     */
    fun setupViews() {
        sendButton.text = MessageTranslations.getMessage(40, Collections.emptyMap<Any, Any>())
        sendButton.setOnClickListener(ShareClickListener(this, 0))
        updateSendButton()
        saveButtonField.text = MessageTranslations.getMessage(42, Collections.emptyMap<Any, Any>())
        saveButtonField.setOnClickListener(ShareClickListener(this, 1))
        projectSpinnerField.onItemSelectedListener = ShareSpinnerListener(0, this)
        val arrayAdapter = ShareSpinnerAdapter(this)
        arrayAdapter.setDropDownViewResource(R.layout.list_simple_text_spinner_dropdown_item)
        projectSpinnerField.adapter = arrayAdapter
        projectSpinnerField.setSelection(2)
        val bm = WidgetRenderer.renderIcon(this, "\ue900", getColor(R.color.browse_folder_label_text_color), 16.0f)
        attachButton.setCompoundDrawablesWithIntrinsicBounds(
            BitmapDrawable(
                resources,
                bm
            ), null, null, null
        )
        attachButton.setText(MessageTranslations.getMessage(17, Collections.emptyMap<Any, Any>()))
        attachButton.setTextColor(getColor(R.color.browse_folder_label_text_color))
        attachButton.setOnClickListener(ShareClickListener(this, 2))
        val bm2 = WidgetRenderer.renderIcon(this, "\ue902", getColor(R.color.browse_folder_label_text_color), 16.0f)
        dateButton.setCompoundDrawablesWithIntrinsicBounds(
            BitmapDrawable(
                resources,
                bm2
            ), null, null, null
        )
        dateButton.setText(MessageTranslations.getMessage(18, Collections.emptyMap<Any, Any>()))
        dateButton.setTextColor(getColor(R.color.browse_folder_label_text_color))
        dateButton.setOnClickListener(ShareClickListener(this, 3))
        titleField.hint = MessageTranslations.getMessage(7, Collections.emptyMap<Any, Any>())
    }

    /**
     * Renders the icon into the button and sets the given action; setOnClickListener replaces any
     * earlier listener, so rebinding does not stack actions.
     */
    fun styleIconButton(button: ImageButton, listener: () -> Unit) {
        val bm = WidgetRenderer.renderIcon(this, "\ue91d", getColor(R.color.browse_folder_label_text_color), 16.0f)
        button.setImageDrawable(BitmapDrawable(resources, bm))
        button.setOnClickListener {
            listener()
        }
    }

    companion object {

        /**
         * Companion fields live as long as the process and are shared by every ShareActivity
         * instance.
         */
        val thumbnailCache: BitmapCache = BitmapCache(30)

        /**
         * Keys whose image load is in progress, checked by bindTask before it starts another load.
         */
        val loadingKeysSet: LinkedHashSet<String> = LinkedHashSet()

    }

}
