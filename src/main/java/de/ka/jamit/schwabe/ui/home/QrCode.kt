package de.ka.jamit.schwabe.ui.home

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Generates a QR code from the given string and shows it in this image view.
 * Nothing is done for an empty or missing string.
 */
fun ImageView.generateQrCode(qrString: String?) {
    if (qrString.isNullOrEmpty()) return

    // The view width is zero until layout has run, so rendering is posted to the view's message
    // queue instead of done directly.
    post { renderQrCode(qrString) }
}

/**
 * Renders the QR code pixel by pixel into a square bitmap as wide as the view.
 */
private fun ImageView.renderQrCode(qrString: String) {
    val size = width
    // Width and height are both the view width, so a 300 px wide view gets a 300x300 bitmap
    // whatever its height.
    val matrix = QRCodeWriter().encode(qrString, BarcodeFormat.QR_CODE, size, size)
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

    for (x in 0 until size) {
        for (y in 0 until size) {
            bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        }
    }

    setImageBitmap(bitmap)
}
