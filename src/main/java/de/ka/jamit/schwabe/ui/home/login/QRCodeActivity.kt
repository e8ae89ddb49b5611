/*
 * Scans QR codes to log in. On start it asks for camera permission, then builds a ZXing scanner
 * view restricted to QR codes inside content_frame. A custom view finder darkens the area around a
 * rounded square hole. Decoded text is sent to the service's fetchUserResponse. A 200 response
 * shows a success snack and closes the activity after 500 ms; any other response or an error
 * resumes the preview so the user can scan again. The scanning flag and flashOn coordinate camera
 * restarts across onStop and onResume.
 */
package de.ka.jamit.schwabe.ui.home.login

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import de.ka.jamit.schwabe.base.ActivityHost
import de.ka.jamit.schwabe.base.event.ShowSnackEvent
import de.ka.jamit.schwabe.binding.SnackerFrameBinding
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.repo.repositories.SchwabeService
import de.ka.jamit.schwabe.utils.Snacker
import de.seracom.psa.R
import me.dm7.barcodescanner.core.IViewFinder
import me.dm7.barcodescanner.core.ViewFinderView
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.koin.android.ext.android.get

class QRCodeActivity :
    ActivityHost<SnackerFrameBinding, FlashlightViewModel>(FlashlightViewModel::class),
    ZXingScannerView.ResultHandler {

    override val layoutId: Int get() = layoutRes

    private var layoutRes = R.layout.activity_qrcode

    /**
     * Stays null until startScanner runs, so lifecycle calls before permission is granted do
     * nothing.
     */
    private var scanner: ZXingScannerView? = null
    private var contentFrame: ViewGroup? = null
    private var scanning = false
    /**
     * The flash state survives camera stops and is reapplied each time the camera starts.
     */
    private var flashOn = false

    override fun onEventValue(value: Any?) {
        super.onEventValue(value)
        if (value is FlashlightViewModel.FlashlightToggleEvent)
            toggleFlash()
        else if (value is FlashlightViewModel.FlashlightOnEvent)
            finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.QRCodeTheme)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 10 must match the check in onRequestPermissionsResult.
            requestPermissions(Array(1) { android.Manifest.permission.CAMERA }, 10)
        } else {
            // Below API 23 the permission is granted at install, so the scanner is started directly.
            if (hasCameraPermission()) startScanner() else finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the current permission state is checked, not grantResults; if it is denied, the
        // activity closes.
        if (requestCode == 10) {
            if (hasCameraPermission()) {
                startScanner()
            } else {
                finish()
            }
        }
    }


    /**
     * Restarts the camera only after onStop has cleared scanning. On the first resume, scanner is
     * still null, so nothing happens here.
     */
    override fun onResume() {
        super.onResume()
        if (!scanning)
            scanner?.apply {
                setResultHandler(this@QRCodeActivity)
                setAspectTolerance(0.2f)
                setFormats(mutableListOf(BarcodeFormat.QR_CODE))
                startCamera()
                setFlash(flashOn)
            }
    }

    /**
     * Clearing scanning makes the next onResume reconfigure and restart the camera.
     */
    override fun onStop() {
        super.onStop()
        scanner?.stopCamera()
        scanning = false
    }

    /**
     * A null result or null text is ignored.
     */
    override fun handleResult(rawResult: Result?) {
        rawResult?.text?.let { loginWithCode(it) }
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun loginWithCode(rawResult: String) {
        getApiService().fetchUserResponse(rawResult).subscribeSingle(
            onSuccess = {
                if (it.code() == 200) {
                    showSnack(ShowSnackEvent(getString(R.string.log_in_suceeded), Snacker.Style.SUCCESS, length = 1))
                    // Closing is delayed 500 ms so the success snack stays visible for a moment.
                    Handler(Looper.getMainLooper()).postDelayed(this::finish, 500)
                } else {
                    showSnack(ShowSnackEvent(getString(R.string.invalid_code), Snacker.Style.ERROR, length = 1))
                    // After a result the ZXing view pauses its preview, so failed attempts must
                    // resume it to keep scanning.
                    scanner?.resumeCameraPreview(this)
                }
            },
            onError = {
                viewModel.handleNetworkError(it)
                scanner?.resumeCameraPreview(this)
            }, progress = viewModel.getBrightness()
        )
    }

    /**
     * The anonymous subclass supplies FramingView as the view finder. Setting scanning to true
     * stops the first onResume from starting the camera a second time.
     */
    private fun startScanner() {
        contentFrame = findViewById(R.id.content_frame) as ViewGroup
        scanner = object : ZXingScannerView(this) {
            override fun createViewFinderView(context: Context): IViewFinder {
                return FramingView(context)
            }
        }
        contentFrame?.addView(scanner)
        scanner?.apply {
            setResultHandler(this@QRCodeActivity)
            setAspectTolerance(0.2f)
            setFormats(mutableListOf(BarcodeFormat.QR_CODE))
            startCamera()
            setFlash(flashOn)
        }
        scanning = true
    }

    /**
     * When no scanner exists yet, the toggled state is only stored and is applied when the camera
     * starts.
     */
    private fun toggleFlash() {
        flashOn = !flashOn
        scanner?.setFlash(flashOn)
    }

    /**
     * Resolved from Koin when the activity is constructed.
     */
    private val apiService: SchwabeService = get()

    fun getApiService() = apiService

    private class FramingView(context: Context) : ViewFinderView(context) {

        private val paint = Paint()

        init {
            setupPaint()
        }

        private fun setupPaint() {
            paint.color = Color.WHITE
            paint.isAntiAlias = true
            paint.textSize =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40.0f, resources.displayMetrics)
            setSquareViewFinder(true)
        }

        private fun dpToPx(dp: Float): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
        }

        /**
         * Example: on a 1080×1920 view with a 600 px hole width and a 100 px bottom margin, the
         * hole spans x 240–840 and y 560–1160. It is shifted up by the margin and copied into
         * framingRect.
         */
        private fun drawFramingHole(canvas: Canvas) {
            val path = Path()
            val innerPaint = Paint()
            val transparentPaint = Paint()
            innerPaint.color = Color.TRANSPARENT
            innerPaint.strokeWidth = 10f
            transparentPaint.color = Color.TRANSPARENT
            transparentPaint.strokeWidth = 10f

            val xCenter = width / 2f
            // xCenter and yCenter must be computed before the local width below shadows the view's
            // width.
            val yCenter = height / 2f
            // The dimension is already resolved to pixels for the current density.
            val width = resources.getDimension(R.dimen.qr_code_hole_width)
            val bottomMargin = resources.getDimension(R.dimen.qr_code_hole_margin_bottom)
            val ovalRectangle = RectF(
                xCenter - (width / 2),
                yCenter - (width / 2) - bottomMargin,
                xCenter + (width / 2),
                yCenter + (width / 2) - bottomMargin
            )
            val radius = resources.getDimension(R.dimen.qr_code_hole_corner_radius)

            framingRect.bottom = (yCenter + (width / 2) - bottomMargin).toInt()
            framingRect.left = (xCenter - (width / 2)).toInt()
            framingRect.right = (xCenter + (width / 2)).toInt()
            framingRect.top = (yCenter - (width / 2) - bottomMargin).toInt()

            path.reset()

            path.addRoundRect(ovalRectangle, radius, radius, Path.Direction.CCW)

            // Inverse fill so everything outside the hole gets tinted
            path.fillType = Path.FillType.INVERSE_EVEN_ODD
            canvas.drawRoundRect(ovalRectangle, radius, radius, transparentPaint)
            canvas.drawPath(path, innerPaint)
            // Clipping to the inverse path limits the following drawColor to the area outside the
            // hole, leaving the hole clear.
            canvas.clipPath(path)

            context?.let {
                canvas.drawColor(
                    ContextCompat.getColor(
                        it,
                        R.color.semitransparent_black
                    )
                )
            }

        }

        /**
         * super.onDraw is not called, so only the darkened frame around the hole is drawn.
         */
        override fun onDraw(canvas: Canvas) {
            drawFramingHole(canvas = canvas)
        }
    }

    /**
     * Nothing is shown when binding is null.
     */
    override fun showSnack(showSnack: ShowSnackEvent) {
        binding?.mainSnacker?.show(showSnack)
    }
}
