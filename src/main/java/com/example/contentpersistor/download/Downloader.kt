/*
 * Fetches one URL over OkHttp into a file while reporting progress. An interceptor swaps each
 * response body for ProgressResponseBody, whose ProgressSource counts bytes on every read and
 * calls the progress listener. The listener then forwards the percent and a done flag to
 * progressCallback. download runs the call synchronously, checks free space and then copies the
 * stream to the file, and this copy loop is what drives the progress callbacks.
 */
package com.example.contentpersistor.download

import android.accounts.NetworkErrorException
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.example.contentpersistor.R
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.Okio
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.ceil

class Downloader(
    private val urlToDownload: String,
    val progressCallback: (Int, Boolean) -> Unit,
    private val file: File,
    private val appContext: Context

) {
    /**
     * While the download is not done, progress is forwarded only when the content length is known;
     * the final call with done set is always forwarded.
     */
    private val progressListener = object : ProgressListener {
        private var firstCall = true

        override fun onProgress(
            bytesRead: Long, contentLength: Long, percent: Int, done: Boolean
        ) {
            if (done) {
                progressCallback(percent, done)
                Timber.e("Download completed")
            } else {
                // Logs once, on the first read, whether the content length is known.
                if (firstCall) {
                    firstCall = false
                    // Check if contentLength is known. A value of -1 means
                    // the size is unknown.
                    if (contentLength == -1L) {
                        Timber.e("Unknown content length")
                    } else {
                        Timber.e("")
                    }
                }

                if (contentLength != -1L) {
                    progressCallback(percent, done)
                }
            }
        }
    }

    private val httpClient = OkHttpClient.Builder().addInterceptor { chain ->
        val originalResponse = chain.proceed(chain.request())
        // Wrapping the body here means every body read through this client passes through
        // ProgressSource.
        val body = originalResponse.body() ?: throw NetworkErrorException()
        val responseBody = ProgressResponseBody(body, progressListener)
        originalResponse.newBuilder().body(responseBody).build()
    }.build()

    @SuppressLint("UsableSpace") fun download() {
        val request: Request = Request.Builder().url(urlToDownload).build()
        try {
            val response = httpClient.newCall(request).execute()
            if (!response.isSuccessful) {
                throw IOException("Unexpected code $response")
            }

            // Get the ResponseBody from the response object
            val responseBody = response.body() ?: throw NullPointerException("ResponseBody is null")

            // Verify there is enough space for the download
            val contentLength = responseBody.contentLength()
            // A length of -1 (unknown) or 0 skips this check, and the toast is posted to the main
            // looper because the download itself runs on the caller's thread.
            if (contentLength > 0 && contentLength > file.usableSpace) {
                // Not enough space available
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(appContext, appContext.getString(R.string.not_enough_space), Toast.LENGTH_LONG).show()
                }
                // IllegalStateException is not an IOException, so it bypasses the catch below and
                // skips the failure log.
                throw IllegalStateException("Not enough space available on disk")
            }

            // Both IOException and the space failure above propagate to the caller.
            writeResponseBody(responseBody)
        } catch (e: IOException) {
            // Download failures are logged and passed on to the caller
            Timber.e(e, "Download failed")
            throw e
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1; that last read reaches ProgressSource with
     * done set, which sends the completion callback.
     */
    private fun writeResponseBody(body: ResponseBody) {
        val inputStream = body.byteStream()
        val outputStream = FileOutputStream(file)
        val buffer = ByteArray(4096)
        var count: Int
        do {
            count = inputStream.read(buffer, 0, 4096)
            if (count != -1) {
                outputStream.write(buffer, 0, count)
            }
        } while (count != -1)
        inputStream.close()
        outputStream.close()
    }

    interface ProgressListener {
        fun onProgress(bytesRead: Long, contentLength: Long, percent: Int, done: Boolean)
    }

    /**
     * Passes the length and type through from the wrapped body and replaces only the source.
     */
    inner class ProgressResponseBody(
        val responseBody: ResponseBody, val progressListener: ProgressListener
    ) : ResponseBody() {

        private var bufferedSource: BufferedSource? = null

        override fun source(): BufferedSource {
            return bufferedSource ?: Okio.buffer(wrapSource(responseBody.source()))
        }

        private fun wrapSource(source: Source): Source {
            return ProgressSource(source)
        }

        override fun contentLength(): Long {
            return responseBody.contentLength()
        }

        override fun contentType(): MediaType? {
            return responseBody.contentType()
        }

        /**
         * Counts bytes across all reads; a -1 read adds nothing, so bytesRead holds the full total
         * when done is reported.
         */
        private inner class ProgressSource(delegate: Source) : ForwardingSource(delegate) {
            private var bytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                bytesRead += if (read != -1L) read else 0L

                // Rounded up, so 1500 of 4000 bytes gives 37.5 and is reported as 38, while an
                // unknown length of -1 makes the result negative.
                val percent = ceil((bytesRead * 100.0) / responseBody.contentLength()).toInt()
                progressListener.onProgress(
                    bytesRead, responseBody.contentLength(), percent, read == -1L
                )
                return read
            }
        }
    }
}
