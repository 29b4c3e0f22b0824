package app.util

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import app.api.ClientBase
import app.api.ClientListener
import app.api.ClientParams
import app.buffer.BufferAppendable
import app.buffer.KeyboardFocusEffect
import app.cache.ImageCaching
import app.callable.ButtonLabels
import app.callback.ConstraintBlockAlt
import app.callbacks.StateCallback
import app.checks.DeclarationChecks
import app.common.ClientSettings
import app.component.ScopeComponent
import app.context.KoinContext
import app.declarations.Declaration
import app.definition.InstanceHolder
import app.dependency.DependencyScope
import app.encoding.Utf8Encoder
import app.helpers.LazyHelper
import app.helpers.NavigationActions
import app.http.FormDataPart
import app.http.Headers
import app.http.ParcelWriter
import app.image.LoadedImage
import app.image.ViewSize
import app.known.KnownTypes
import app.loader.GlideHolder
import app.locals.PredictionChoiceItem
import app.merge.MergeGroup
import app.naming.NameResolver
import app.di3.ScopeRegistry
import app.scope.CompositeMemberScope
import app.scope.CustomEventField
import app.scope.MemberScope
import app.sizing.PixelSize
import app.sizing.Size2
import app.sizing.UndefinedSize
import app.sizing.ViewSizeResolver
import app.splash.SplashScreenContent
import app.target.StateTarget
import app.text.Formats
import app.theme.AppTheme
import app.types.TypeReference
import answer.voice.UpperBoundType
import app.video.QtAtoms
import app.viewmodel.ToggleViewModel
import com.bumptech.glide.f_2
import com.obvadex.restful.GlideApp
import io.ktor.utils.io.core.BufferLimitExceededException
import org.koin.core.error.DefinitionOverrideException
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel

abstract class CommonUtils {

    /**
     * Both callbacks must also implement ConstraintBlockAlt. Otherwise the cast throws
     * ClassCastException before buildClient runs.
     */
    open fun createClient(
        context: Context,
        looper: Looper,
        clientSettings: ClientSettings,
        options: Any?,
        connectionCallbacks: ClientParams,
        onConnectionFailedListener: ClientListener
    ): ClientBase {
        return buildClient(
            context,
            looper,
            clientSettings,
            options,
            connectionCallbacks as ConstraintBlockAlt,
            onConnectionFailedListener as ConstraintBlockAlt
        )
    }

    /**
     * This base version always throws. A subclass must override it for createClient to work.
     */
    open fun buildClient(
        context: Context,
        looper: Looper,
        clientSettings: ClientSettings,
        options: Any?,
        connectionCallbacks: ConstraintBlockAlt,
        onConnectionFailedListener: ConstraintBlockAlt
    ): ClientBase {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    companion object {

        @JvmField
        var instance: TypeReference? = null

        @JvmStatic
        fun singletonSet(`object`: Any?): Set<Any?> {
            // The returned set is immutable and may hold a single null.
            val set = java.util.Collections.singleton(`object`)
            return set
        }

        // Moves the moov atom in front of the media data so the video can be streamed.
        @JvmStatic
        @Throws(Exception::class)
        fun faststartFile(inputFile: File, faststartFile: File): Boolean {
            // Returns true only when relocation succeeded. On false or on any exception the output
            // file is deleted. The input file is never modified.
            var input: FileInputStream? = null
            var res = false
            var output: FileOutputStream? = null

            try {
                input = FileInputStream(inputFile)
                val fc_in = input.channel

                output = FileOutputStream(faststartFile)
                val fc_out = output.channel
                res = relocateMoovAtom(fc_in, fc_out)

            } finally {
                closeQuietly(input)
                closeQuietly(output)
                // res is still false when relocateMoovAtom throws, so exceptions also remove the
                // partly written output.
                if (!res) {
                    faststartFile.delete()
                }
            }

            return res
        }

        @Composable
        @JvmStatic
        fun RemoteImage(
            model: Comparable<*>?,
            contentDescription: String?,
            modifier: Modifier,
            placeholder: Painter? = null,
            error: Painter? = null,
            fallback: Painter?,
            onLoading: StateCallback?,
            onSuccess: StateCallback?,
            onError: StateCallback? = null,
            alignment: Alignment,
            contentScale: ContentScale,
            alpha: Float,
            colorFilter: ColorFilter?,
            filterQuality: FilterQuality
        ) {
            // fall back to the shared loader when none is provided by the composition
            val imageLoader = PredictionChoiceItem.localLoader.current ?: run {
                val context = LocalContext.current
                // Double-checked locking: the instance is checked again inside the lock, so
                // concurrent first calls create only one loader.
                GlideHolder.instance ?: synchronized(GlideHolder.lock) {
                    GlideHolder.instance ?: run {
                        context.applicationContext
                        f_2.e(context).also { GlideHolder.instance = it }
                    }
                }
            }
            LoadedImage(
                model,
                contentDescription,
                imageLoader,
                modifier,
                placeholder,
                error,
                error,
                null,
                null,
                onError,
                Alignment.Center,
                ContentScale.Fit,
                1.0f,
                null,
                DrawScope.DefaultFilterQuality
            )
        }

        @Composable
        @JvmStatic
        fun SplashScreen(vm: ToggleViewModel) {
            AppTheme(false) {
                SplashScreenContent(vm)
            }
        }

        @JvmStatic
        fun appendText(output: KeyboardFocusEffect, text: CharSequence?): BufferAppendable {
            // A null text is written as the four characters "null", as Appendable does.
            if (text == null) {
                return appendText(output, "null")
            }
            return appendRange(output, text, 0, text.length)
        }

        @JvmStatic
        fun appendRange(output: KeyboardFocusEffect, text: CharSequence?, start: Int, end: Int): BufferAppendable {
            if (text == null) {
                // A null text is replaced by "null", so start and end must then lie within 0..4.
                return appendRange(output, "null", start, end)
            }
            val tail = output.tail
            // low 16 bits: bytes written, high 16 bits: characters consumed
            val result = Utf8Encoder.encode(output.memory, text, start, end, tail.writePosition, tail.limit)
            // Bytes that did fit are committed even when the range did not fully fit, so a partial
            // write stays in the buffer when the exception below is thrown.
            output.commitWritten(result.toShort().toInt() and 0xffff)
            // Characters consumed plus start must reach end. With start 2, end 10 and 5 consumed,
            // 7 != 10, and the error reports 8 characters.
            if (((result ushr 16).toShort().toInt() and 0xffff) + start != end) {
                throwNotEnoughSpace(end - start)
            }
            return output
        }

        @JvmStatic
        fun throwNotEnoughSpace(count: Int): Nothing {
            throw BufferLimitExceededException("Not enough free space available to write $count character(s).")
        }

        @JvmStatic
        fun checkArgumentCount(callable: ButtonLabels, args: Array<Any?>) {
            if (NavigationActions.arity(callable) != args.size) {
                throw IllegalArgumentException(
                    "Callable expects ${NavigationActions.arity(callable)} arguments, but ${args.size} were provided."
                )
            }
        }

        @JvmStatic
        @Throws(Exception::class)
        fun relocateMoovAtom(fc_in: FileChannel, fc_out: FileChannel): Boolean {
            var bytes_read: Int
            var next_atom_size: Long = 0
            var next_atom_type = 0
            var last_offset: Long = 0
            var ftyp_atom: ByteBuffer? = null
            var moov_atom: ByteBuffer? = null

            // Each atom header is a 4-byte big-endian size followed by a 4-byte type.
            val atom_header = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN)
            do {
                atom_header.clear()
                bytes_read = fc_in.read(atom_header)
                atom_header.flip()

                // A short read means the end of the file. The type of the last complete atom is
                // kept for the moov check below.
                if (bytes_read != atom_header.capacity()) break

                // getInt is signed, so a size of 2^31 or more arrives here as a negative number.
                next_atom_size = atom_header.getInt().toLong()
                next_atom_type = atom_header.getInt()

                if (next_atom_type == QtAtoms.ATOM_FTYP) {

                    // make sure the size is sane
                    if (next_atom_size > Integer.MAX_VALUE || next_atom_size < 0) {
                        throw Exception("uInt32 value is too large")
                    }
                    // The buffer holds the whole ftyp atom. The 8 header bytes already consumed
                    // are copied back in first, then the remaining size - 8 bytes are read after
                    // them.
                    ftyp_atom = ByteBuffer.allocate(next_atom_size.toInt()).order(ByteOrder.BIG_ENDIAN)

                    atom_header.rewind()
                    ftyp_atom.put(atom_header)

                    bytes_read = fc_in.read(ftyp_atom)
                    // A truncated ftyp leaves the type as ftyp, so the moov check below returns
                    // false.
                    if (bytes_read < next_atom_size - 8) break

                    ftyp_atom.flip()
                    // Everything from here up to the moov start is copied unchanged later. Without
                    // an ftyp, last_offset stays 0 and the copy starts at the beginning of the
                    // file.
                    last_offset = fc_in.position()
                } else {
                    // A size field of 1 means the real size follows as a 64-bit value. The header
                    // is then 16 bytes long, hence the -16 below.
                    if (next_atom_size.toInt() == 1) {
                        // 64-bit special case
                        atom_header.clear()
                        atom_header.clear()
                        bytes_read = fc_in.read(atom_header)
                        atom_header.flip()

                        if (bytes_read != atom_header.capacity()) break

                        next_atom_size = atom_header.getLong()

                        // make sure the size is sane
                        if (next_atom_size < 0) {
                            throw Exception("uInt64 value is too large")
                        }
                        fc_in.position(fc_in.position() + next_atom_size - 16)
                    } else {
                        // Skips the atom body. A size below 8, including 0, ends the loop after
                        // this atom.
                        fc_in.position(fc_in.position() + next_atom_size - 8)
                    }
                }


                // keep going
                if (next_atom_type != QtAtoms.ATOM_FREE &&
                    next_atom_type != QtAtoms.ATOM_JUNK &&
                    next_atom_type != QtAtoms.ATOM_MDAT &&
                    next_atom_type != QtAtoms.ATOM_MOOV &&
                    next_atom_type != QtAtoms.ATOM_PNOT &&
                    next_atom_type != QtAtoms.ATOM_SKIP &&
                    next_atom_type != QtAtoms.ATOM_WIDE &&
                    next_atom_type != QtAtoms.ATOM_PICT &&
                    next_atom_type != QtAtoms.ATOM_UUID &&
                    next_atom_type != QtAtoms.ATOM_FTYP
                ) {
                    Log.wtf("StreamableVideo", "encountered non-QT top-level atom (is this a QuickTime file?)")
                    break
                }
            } while (next_atom_size >= 8)

            if (next_atom_type != QtAtoms.ATOM_MOOV) {
                Log.wtf("StreamableVideo", "last atom in file was not a moov atom")
                return false
            }

            if (next_atom_size > Integer.MAX_VALUE || next_atom_size < 0) {
                throw Exception("uInt32 value is too large")
            }
            moov_atom = ByteBuffer.allocate(next_atom_size.toInt()).order(ByteOrder.BIG_ENDIAN)

            // Store initial pos for seek
            val pos = fc_in.size() - next_atom_size

            moov_atom.clear()
            // The positional read does not move the channel position.
            bytes_read = fc_in.read(moov_atom, pos)
            moov_atom.flip()

            if (bytes_read != moov_atom.capacity()) {
                throw Exception("failed to read moov atom")
            }

            // check to see if we only found a CMOV atom
            if (moov_atom.getInt(12) == QtAtoms.ATOM_CMOV) throw Exception("this utility " + "does not support compressed moov atoms yet")

            // crawl the moov_atom buffer, patching all of the STCO and CO64 table entries
            while (moov_atom.remaining() >= 8) {
                val current_offset = moov_atom.position()
                val atom_type = moov_atom.getInt(current_offset + 4)

                if (atom_type == QtAtoms.ATOM_STCO || atom_type == QtAtoms.ATOM_CO64) {

                    val atom_size = moov_atom.getInt(current_offset).toLong()
                    if (atom_size > moov_atom.remaining()) {
                        throw Exception("bad atom size")
                    }

                    // Skips the 8-byte header plus 4 bytes of version and flags, leaving the
                    // 32-bit entry count.
                    moov_atom.position(moov_atom.position() + 12)
                    if (moov_atom.remaining() < 4) {
                        throw Exception("malformed atom")
                    }

                    val offset_count = moov_atom.getInt()
                    if (offset_count < 0) {
                        throw Exception("uInt32 value is too large")
                    }
                    if (atom_type == QtAtoms.ATOM_STCO) {

                        Log.i("StreamableVideo", "patching stco atom...")
                        if (moov_atom.remaining() < offset_count * 4) {
                            throw Exception("bad atom size/element count")
                        }

                        for (i in 0 until offset_count) {
                            // Each entry is read at the current position without advancing. The
                            // relative put below then overwrites it and moves to the next entry.
                            val offset = moov_atom.getInt(moov_atom.position())
                            // Moving moov in front of the media data shifts every chunk by the
                            // moov size. An offset of 48 with a 1,200-byte moov becomes 1,248.
                            var old_offset_val = offset + next_atom_size.toInt()
                            // A negative offset (2^31 or more unsigned) whose sum turns
                            // non-negative has wrapped past 2^32.
                            if (offset < 0 && old_offset_val >= 0) {
                                throw Exception("This is bug in original qt-faststart.c: stco atom should be extended to co64 atom as new offset value overflows uint32, but is not implemented.")
                            }
                            moov_atom.putInt(old_offset_val)
                        }
                    } else if (atom_type == QtAtoms.ATOM_CO64) {

                        Log.wtf("StreamableVideo", "patching co64 atom...")
                        if (moov_atom.remaining() < offset_count * 8) {
                            throw Exception("bad atom size/element count")
                        }

                        for (i in 0 until offset_count) {
                            var offset = moov_atom.getLong(moov_atom.position())

                            // 64-bit entries are shifted by the same amount, with no overflow
                            // check.
                            offset = offset + next_atom_size
                            moov_atom.putLong(offset)
                        }
                    }
                } else {
                    // unhandled atom
                    moov_atom.position(moov_atom.position() + 1)
                }
            }

            // re-position for write
            fc_in.position(last_offset)

            if (ftyp_atom != null) {
                Log.i("StreamableVideo", "writing ftyp atom...")
                ftyp_atom.rewind()
                fc_out.write(ftyp_atom)
            }

            Log.i("StreamableVideo", "writing moov atom...")
            moov_atom.rewind()
            fc_out.write(moov_atom)

            Log.i("StreamableVideo", "copying rest of file...")
            // Copies from the end of ftyp up to the start of the old moov, leaving the trailing
            // moov out. With ftyp ending at 32 and pos 8,800, that is 8,768 bytes.
            fc_in.transferTo(last_offset, pos - last_offset, fc_out)

            return true
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        fun createUnionType(debugName: String, types: Collection<UpperBoundType>): MemberScope {
            val scopes = LazyHelper.filterNonEmpty(types.map { it.memberScope() as MemberScope })
            // No scopes gives Empty and one scope is returned as is. Several are combined and then
            // wrapped in CustomEventField.
            return when (scopes.size) {
                0 -> MemberScope.Empty
                1 -> scopes[0]
                else -> CompositeMemberScope(
                    debugName,
                    scopes.toTypedArray()
                ) as MemberScope
            }.let {
                if (scopes.size <= 1) it
                else CustomEventField(it)
            }
        }

        // builds the form-data part named "file" with its Content-Disposition header
        @JvmStatic
        fun createFormDataPart(fileName: String?, body: ParcelWriter): FormDataPart {
            val disposition = buildString {
                append("form-data; name=")
                ViewSize.appendQuoted(this, "file")
                if (fileName != null) {
                    append("; filename=")
                    ViewSize.appendQuoted(this, fileName)
                }
            }
            val name = "Content-Disposition"
            // Header names must consist of characters from '!' to '~', which excludes spaces and
            // control characters.
            for (i in 0 until name.length) {
                val c = name[i]
                if (c < '!' || c >= '\u007f') {
                    throw IllegalArgumentException(
                        Formats.format("Unexpected char %#04x at %d in header name: %s", c.code, i, name).toString()
                    )
                }
            }
            val namesAndValues = ArrayList<String>(20)
            namesAndValues.add(name)
            namesAndValues.add(disposition.trim())
            val headers = Headers(namesAndValues.toTypedArray())
            if (headers.get("Content-Type") != null) {
                throw IllegalArgumentException("Unexpected header: Content-Type")
            }
            if (headers.get("Content-Length") != null) {
                throw IllegalArgumentException("Unexpected header: Content-Length")
            }
            return FormDataPart(headers, body)
        }

        @JvmStatic
        fun resolveDimension(rawValue: Int, actualValue: Int, padding: Int): ViewSize? {
            return when {
                rawValue == ViewGroup.LayoutParams.WRAP_CONTENT -> UndefinedSize
                rawValue - padding > 0 -> PixelSize(rawValue - padding)
                actualValue - padding > 0 -> PixelSize(actualValue - padding)
                else -> null
            }
        }

        @JvmStatic
        fun getKoinScope(componentCallbacks: ComponentCallbacks): DependencyScope {
            // both kinds of component resolve through the global context
            val container = if (componentCallbacks is ScopeComponent) {
                KoinContext.koin ?: throw IllegalStateException("KoinApplication has not been started")
            } else {
                KoinContext.koin ?: throw IllegalStateException("KoinApplication has not been started")
            }
            // The registry must be a ScopeRegistry, otherwise the cast throws ClassCastException.
            return (container.registry as ScopeRegistry).rootScope
        }

        @JvmStatic
        fun signum(value: Int): Int = if (value < 0) -1 else if (value > 0) 1 else 0

        @JvmStatic
        fun measureLayout(resolver: ViewSizeResolver): Size2? {
            val view = resolver.view
            // Missing layout params count as -1, so the measured size is used.
            val rawWidth = view.layoutParams?.width ?: -1
            val actualWidth = view.width
            val horizontalPadding = if (resolver.subtractPadding) view.paddingLeft + view.paddingRight else 0
            // Returns null when either dimension is still unknown, for example before layout when
            // the measured size is 0.
            val width = resolveDimension(rawWidth, actualWidth, horizontalPadding) ?: return null

            val rawHeight = view.layoutParams?.height ?: -1
            val actualHeight = view.height
            val verticalPadding = if (resolver.subtractPadding) view.paddingTop + view.paddingBottom else 0
            val height = resolveDimension(rawHeight, actualHeight, verticalPadding) ?: return null

            return Size2(width, height)
        }

        @JvmStatic
        fun isAndroidRuntime(): Boolean = try {
            // The class is not initialized. The null loader means the bootstrap loader, which only
            // finds this class on Android.
            Class.forName("android.app.Application", false, null)
            true
        } catch (e: Exception) {
            false
        }

        @JvmStatic
        fun isKnownType(type: Declaration): Boolean {
            if (DeclarationChecks.isEligible(type)) {
                val name = NameResolver.fqName(type)
                if (KnownTypes.names.contains(name?.toKey())) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun setCircularImage(imageView: ImageView, imagePath: String?, fallback: Drawable?) {
            loadImageOrResource(imageView, imagePath, true, fallback)
        }

        @Composable
        @JvmStatic
        fun loadImage(
            imagePath: String?,
            fallback: Int? = null
        ): MutableState<Bitmap?> {
            val currentImage = remember { mutableStateOf<Bitmap?>(null) }
            // The fallback resource and the network image both write into the same state through
            // separate targets.
            if (fallback != null) {
                GlideApp.with(LocalContext.current)
                    .asBitmap()
                    .load(fallback)
                    .into(StateTarget(currentImage, 0))
            }
            // Only http and https URLs start a network load. A null path returns false.
            if (URLUtil.isNetworkUrl(imagePath)) {
                GlideApp.with(LocalContext.current)
                    .asBitmap()
                    .load(imagePath)
                    .into(StateTarget(currentImage, 1))
            }
            return currentImage
        }

        @JvmStatic
        fun loadImageOrResource(
            imageView: ImageView,
            imagePath: String?,
            isCircular: Boolean,
            fallback: Drawable?
        ) {
            if (imagePath == null) {
                imageView.setImageDrawable(fallback)
                return
            }
            // Anything that is not a valid URL is treated as a drawable resource name.
            if (URLUtil.isValidUrl(imagePath)) {
                // A 30%-size thumbnail is shown while the full image loads.
                val loader = GlideApp.with(imageView).load(imagePath).diskCacheStrategy(ImageCaching.diskStrategy).thumbnail(0.3f)
                if (imageView.scaleType == ImageView.ScaleType.CENTER_CROP) {
                    loader.centerCrop()
                } else {
                    loader.fitCenter()
                }
                if (isCircular) {
                    loader.circleCrop()
                }
                loader.into(imageView)
            } else {
                try {
                    // An unknown name gives id 0, and getDrawable then throws. That exception is
                    // swallowed, so the view keeps its previous drawable.
                    val resourceId = imageView.resources.getIdentifier(
                        imagePath,
                        "drawable",
                        imageView.context.packageName
                    )
                    imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, resourceId))
                } catch (e: Exception) {
                }
            }
        }

        @JvmStatic
        fun setViewVisible(view: View, shouldShow: Boolean) {
            view.animation?.takeIf {
                shouldShow
            }?.cancel()
            view.animation = null
            view.visibility = if (shouldShow) View.INVISIBLE else View.VISIBLE // not gone
        }

        @JvmStatic
        fun throwDefinitionOverride(holder: InstanceHolder, mapping: String): Nothing {
            throw DefinitionOverrideException("Already existing definition for ${holder.definition} at $mapping")
        }

        @JvmStatic
        fun collectDependencies(
            dependencies: MergeGroup?,
            qualifier: Array<String>?,
            instances: Map<String, MergeGroup?>
        ): MergeGroup? {
            // With no group and no qualifier the result is null, and an empty qualifier array with
            // no group also yields null. One qualifier returns the looked-up value directly.
            // Several start a new group. Missing keys add null entries.
            if (dependencies == null) {
                if (qualifier == null) {
                    return null
                }
                if (qualifier.size == 1) {
                    return instances[qualifier[0]]
                }
                if (qualifier.size > 1) {
                    val merged = MergeGroup()
                    for (key in qualifier) {
                        merged.add(instances[key])
                    }
                    return merged
                }
            } else {
                // When a group is given, looked-up values are added to it and the same group is
                // returned.
                if (qualifier != null && qualifier.size == 1) {
                    dependencies.add(instances[qualifier[0]])
                    return dependencies
                }
                if (qualifier != null && qualifier.size > 1) {
                    for (key in qualifier) {
                        dependencies.add(instances[key])
                    }
                }
            }
            return dependencies
        }

        @JvmStatic
        fun roundToInt(value: Double): Int {
            return when {
                value.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
                // Values are clamped first because Math.round(Double) returns a Long. 3e9 gives
                // Int.MAX_VALUE. Halves round up, so -2.5 gives -2.
                value > Int.MAX_VALUE -> Int.MAX_VALUE
                value < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(value).toInt()
            }
        }

        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            return when {
                value.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
                else -> Math.round(value)
            }
        }

        @JvmStatic
        fun closeQuietly(c: Closeable?) {
            try {
                if (c != null) {
                    // Only IOException is swallowed, and it is logged without its cause.
                    c!!.close()
                }
            } catch (e: IOException) {
                Log.wtf("StreamableVideo", "Failed to close file: ")
            }

        }
    }
}
