package de.ka.jamit.schwabe.ui.media.detail

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.widget.NestedScrollView
import de.ka.jamit.schwabe.base.BaseFragment
import de.ka.jamit.schwabe.base.event.IntentEvent
import de.ka.jamit.schwabe.binding.MediaDetailBaseBinding
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.ka.jamit.schwabe.utils.TmpFileCopier
import de.seracom.psa.R
import java.io.File

class MediaDetailFragment : BaseFragment<MediaDetailBaseBinding, MediaDetailViewModel>(MediaDetailViewModel::class) {

    override val layoutId = R.layout.fragment_media_detail
    /**
     * Records which state the toolbar was last animated into, so the same animation is not
     * restarted on every scroll event within one region.
     */
    private var elevated: Boolean = false

    /**
     * Takes color resource ids, not color ints. Elevation changes at once; background and icon
     * tint then animate in parallel over the same quick duration.
     */
    private fun animateToolbar(
        colorIconFrom: Int,
        colorIconTo: Int,
        colorFrom: Int,
        colorTo: Int,
        elevate: Boolean
    ) {
        // Set before the animations start, so scroll events that arrive during the animation see
        // the new state and don't start another one.
        elevated = elevate
        if (elevate) {
            binding?.contentLayout?.elevation =
                requireActivity().resources.getDimension(R.dimen.default_toolbar_elevation)
        } else {
            binding?.contentLayout?.elevation = 0F
        }

        // Used as update listeners: on each frame the evaluator gives an interpolated ARGB value
        // as Any, which is cast to Int.
        fun updateBackgroundColor(animator: ValueAnimator) {
            binding?.contentLayout?.setBackgroundColor(animator.animatedValue as Int)
        }

        fun updateIconTint(animator: ValueAnimator) {
            binding?.coverImage?.setColorFilter(animator.animatedValue as Int)
            binding?.overlayImage?.setColorFilter(animator.animatedValue as Int)
        }

        val colorFromValue = ContextCompat.getColor(requireContext(), colorFrom)
        val colorToValue = ContextCompat.getColor(requireContext(), colorTo)

        val colorIconFromValue = ContextCompat.getColor(requireContext(), colorIconFrom)
        val colorIconToValue = ContextCompat.getColor(requireContext(), colorIconTo)

        // ArgbEvaluator also interpolates alpha, so going from transparent to white fades the
        // background in rather than jumping.
        val animationColor = ValueAnimator.ofObject(ArgbEvaluator(), colorFromValue, colorToValue)
        animationColor.duration =
            requireActivity().resources.getInteger(R.integer.animation_duration_quick).toLong()

        val animationIconColor =
            ValueAnimator.ofObject(ArgbEvaluator(), colorIconFromValue, colorIconToValue)
        animationIconColor.duration =
            requireActivity().resources.getInteger(R.integer.animation_duration_quick).toLong()

        animationColor.addUpdateListener(::updateBackgroundColor)
        animationIconColor.addUpdateListener(::updateIconTint)
        animationColor.start()
        animationIconColor.start()
    }

    @Suppress("TooGenericExceptionCaught")
    private fun toContentUri(file: File): Uri {
        // The authority is the package name plus ".provider". getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        return FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().applicationContext.packageName}.provider",
            file
        )
    }

    @Suppress("TooGenericExceptionCaught")
    private fun toContentUriFromPath(path: String): Uri {
        return FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().applicationContext.packageName}.provider",
            File(path.removePrefix("file://"))
        )
    }

    /**
     * Compares positions in screen coordinates. Example: toolbar top 0 and height 150 give bottom
     * 150. A detail top of 140 overlaps it and elevates the toolbar; a top of 300 reverts it.
     */
    private fun updateToolbarState() {
        val toolbarLocation = IntArray(2)
        binding?.contentLayout?.getLocationOnScreen(toolbarLocation)
        val toolbarBottom = toolbarLocation[1] + binding?.contentLayout?.measuredHeight!!
        val controllerLocation = IntArray(2)
        binding?.detailContainer?.getLocationOnScreen(controllerLocation)
        val titleTop = controllerLocation[1]
        val startColor = R.color.transparent
        val endColor = R.color.white
        val startIconColor = R.color.white
        val endIconColor = R.color.schwabeGreen
        // Animates only when the overlap state differs from elevated. It goes to a white
        // background with green icons.
        if (titleTop <= toolbarBottom) {
            if (!elevated) {
                animateToolbar(startIconColor, endIconColor, startColor, endColor, true)
            }
        } else if (titleTop > toolbarBottom) {
            if (elevated) {
                // The same colors with from and to swapped, animating back to a transparent
                // background with white icons.
                animateToolbar(endIconColor, startIconColor, endColor, startColor, false)
            }
        }
    }

    /**
     * The scroll offsets are ignored; only where the views sit on screen after the scroll matters.
     */
    private fun onScrollChanged(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        updateToolbarState()
    }

    /**
     * Builds the shared file name from the title, with slashes and spaces turned into hyphens and
     * the extension appended as is. "Info Sheet/2" with ".pdf" gives "Info-Sheet-2.pdf". The
     * persisted file is copied to that temp name and the copy's content URI is returned.
     */
    private fun createShareUri(downloadRequest: MediaDetailViewModel.DownloadRequest): Uri {
        return try {
            val fileName =
                "${downloadRequest.mediaTitle
                    .replace("/", "-").replace(" ", "-")}${downloadRequest.fileType.extension}"

            val tmpFileCopier = TmpFileCopier(
                requireContext(),
                downloadRequest.persistedFileUri.removePrefix("file://"),
                fileName
            )

            tmpFileCopier.copyToTmp()
            toContentUri(tmpFileCopier.tmpFile)
        } catch (e: Exception) {
            // Any failure in naming, copying or URI creation falls back to sharing the persisted
            // file itself under its stored name.
            toContentUriFromPath(downloadRequest.persistedFileUri)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The method reference matches NestedScrollView's scroll listener signature.
        binding?.scrollContainer?.setOnScrollChangeListener(::onScrollChanged)
    }

    /**
     * Dispatches on the event's runtime type; other values are left to the base class.
     */
    override fun onEventValue(value: Any?) {
        super.onEventValue(value)
        when (value) {
            is MediaDetailViewModel.OpenWebEvent -> {
                // Other apps can't read this app's file paths directly, so local links go through
                // the provider with a read grant; other links are parsed as they are.
                val intent = if (value.link.startsWith("file://")) {
                    val uri = toContentUriFromPath(value.link)
                    val i = Intent(Intent.ACTION_VIEW, uri)
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    Intent(Intent.ACTION_VIEW, value.link.toUri())
                }
                // If the host activity is not a MainActivity, the safe cast yields null and
                // nothing is started.
                try {
                    (requireActivity() as? MainActivity)?.startActivity(intent)
                } catch (actvityNotFound: ActivityNotFoundException) {
                    viewModel.showErrorMessage(viewModel.strings.getString(R.string.error_action_view))
                }
            }
            is MediaDetailViewModel.OpenPdfEvent -> {
                // An explicit PDF MIME type lets PDF viewers match the intent.
                val pdfIntent = Intent(Intent.ACTION_VIEW).apply {
                 if (value.link.startsWith("file://")) {
                     setDataAndType(toContentUriFromPath(value.link), "application/pdf")
                     addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                 } else {
                     setDataAndType(value.link.toUri(), "application/pdf")
                 }
                }
                try {
                    (requireActivity() as? MainActivity)?.startActivity(pdfIntent)
                } catch (actvityNotFound: ActivityNotFoundException) {
                    // With no PDF viewer installed, the same link is opened as a plain view intent
                    // instead.
                    val browser = if (value.link.startsWith("file://")) {
                        Intent(Intent.ACTION_VIEW, toContentUriFromPath(value.link))
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    } else {
                        Intent(Intent.ACTION_VIEW, value.link.toUri())
                    }
                    try {
                        (requireActivity() as? MainActivity)?.startActivity(browser)
                    } catch (browserNotFound: ActivityNotFoundException) {
                        viewModel.showErrorMessage(viewModel.strings.getString(R.string.error_action_view))
                    }
                }
            }
            is MediaDetailViewModel.ExternalLinkEvent -> {
                // Shares the link itself as plain text through a chooser.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, value.link)

                requireActivity().startActivity(
                    Intent.createChooser(
                        intent,
                        viewModel.strings.getString(R.string.choose)
                    )
                )
            }
            is MediaDetailViewModel.DownloadRequest -> {
                // The stream is declared as application/pdf whatever the request's file type is.
                // createShareUri runs here, before the chooser opens.
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "application/pdf"
                intent.putExtra(Intent.EXTRA_STREAM, createShareUri(value))

                requireActivity().startActivity(
                    Intent.createChooser(
                        intent,
                        viewModel.strings.getString(R.string.choose)
                    )
                )
            }
            is IntentEvent -> {
                (requireActivity() as? MainActivity)?.startActivity(value.intent)
            }
        }
    }
}
