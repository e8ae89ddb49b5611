/*
 * Runs as a background job that maintains an offline file store kept by the shared ContentCache.
 * Each pass makes sure the offline directory exists, removes corrupted and expired entries with
 * their files, and downloads every entry the cache lists as unused into a new file. For each
 * download it records the progress, the file path and whether the download finished. doWork
 * repeats passes until one reports that nothing happened. A download failure becomes a retry, and
 * any other exception becomes a failure.
 */
package com.example.contentpersistor

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.example.contentpersistor.cache.ContentCache
import java.io.File

class FileSyncWorker(private val context: Context, params: WorkerParameters) :
    Worker(context, params) {
    /**
     * Reuses the cache instance that already exists when there is one, and otherwise creates it
     * from the worker's context.
     */
    val persistor =
        ContentCache.getInstance() ?: ContentCache.getOrCreateInstance(context)

    /**
     * Thrown by runIteration when downloading throws, so doWork can return retry instead of
     * failure.
     */
    class RetryException : Exception()

    /**
     * Removes all corrupted entries from the offline files persistence.
     */
    private fun handleCorruptedEntries(): Boolean {
        val deletableEntries = persistor.corruptedEntries
        timber.log.Timber.i("Corrupted entries:" + deletableEntries.size)
        for (entry in deletableEntries) {
            // Remove the file if it has an URI.
            entry.persistedContentUri?.let { File(it).delete() }
            // Remove the entry from the persistence.
            persistor.deleteEntry(entry)
        }
        // True when at least one entry was removed, which tells runIteration that this pass did
        // work.
        return deletableEntries.isNotEmpty()
    }

    /**
     * Removes all deletable entries from the offline files persistence.
     */
    private fun handleDeletableEntries(): Boolean {
        val deletableEntries = persistor.expiredEntries
        timber.log.Timber.i("Deletable entries:" + deletableEntries.size)
        for (entry in deletableEntries) {
            // Remove the file if it has an URI.
            entry.persistedContentUri?.let { File(it).delete() }
            // Remove the entry from the persistence.
            persistor.deleteEntry(entry)
        }
        // An empty expired list makes this step report no activity, the same as the
        // corrupted-entry step.
        return deletableEntries.isNotEmpty()
    }



    private fun ensureOfflineDirectory(): Boolean {
        return persistor.createDirectory(persistor.getFilesDirPath() + "/offlineFiles")
    }

    private fun downloadFile(url: String, mimeType: String, onUpdate: (Int, Boolean) -> Unit): String {
        // The name is the current time in milliseconds, with an extension added only for PDF, JPEG
        // and PNG; for example, image/png at time 1000 gives offlineFiles/1000.png, and any other
        // type gets no extension.
        var filePath = persistor.getFilesDirPath() + "/offlineFiles/" + System.currentTimeMillis()
        when (mimeType) {
            "application/pdf" -> filePath += ".pdf"
            "image/jpeg" -> filePath += ".jpeg"
            "image/png" -> filePath += ".png"
        }
        val file = File(filePath)
        file.createNewFile()
        timber.log.Timber.i("Created new File $filePath")
        persistor.downloadFile(url, file, onUpdate, context.applicationContext)
        return filePath
    }

    private fun downloadPendingFiles(): Boolean {
        val missingEntries = persistor.unusedEntries
        timber.log.Timber.i("ContentPersistor - Files to download size:" + missingEntries.size)
        var fileChunksDownloaded = false

        for (entry in missingEntries) {
            var finished = false
            val newContentUri = downloadFile(
                entry.contentUrl, entry.mimeType,
            ) { chunkDownloaded, isFinished ->
                persistor.updatePercentDownloaded(entry.id, chunkDownloaded)
                if (chunkDownloaded > 95) {
                    timber.log.Timber.i("isFinished $isFinished")
                }
                // Once any callback reports finished, the flag stays true for this entry even if
                // later callbacks pass false.
                finished = finished || isFinished
            }
            // The path is recorded after downloadFile returns; a finished download is then marked.
            persistor.updatePath(entry.id, newContentUri)
            if (finished) persistor.setDownloadFinished(entry.id)
            timber.log.Timber.i("New Content Uri:$newContentUri")
            // Set for each entry attempted, whether or not it finished, so a non-empty list makes
            // the pass report activity.
            fileChunksDownloaded = true
        }
        return fileChunksDownloaded
    }

    override fun doWork(): Result {
        return try {
            var hasWorkRun: Boolean
            do {
                // Loops until a pass returns false, so each cleanup and download step runs again
                // after any pass that did work.
                hasWorkRun = runIteration()
            } while (hasWorkRun)
            Result.success()
        } catch (e: RetryException) {
            Result.retry()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    @Throws(RetryException::class)
    fun runIteration() : Boolean {
        timber.log.Timber.e("ContentPersistor - Start work iteration!")
        // These three steps run outside the try, so their exceptions skip the RetryException
        // conversion and reach doWork's generic handler, which returns failure.
        val hasOfflineDirectoryBeenCreated = ensureOfflineDirectory()
        val useless = this.handleCorruptedEntries()
        val persistedContent = this.handleDeletableEntries()
        return try {
            val hasDownloaded = this.downloadPendingFiles()
            // All four steps have already run by this point; the OR only decides whether doWork
            // starts another pass.
            useless || persistedContent || hasDownloaded || hasOfflineDirectoryBeenCreated
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            throw RetryException()
        }
    }
}
