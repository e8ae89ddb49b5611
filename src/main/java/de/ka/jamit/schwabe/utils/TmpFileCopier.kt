/*
 * Copies a file into a tmp folder under the app's internal files directory, keeping the original
 * name. copyToTmp creates the folder if needed, replaces any earlier copy with a fresh empty file,
 * then streams the bytes in. Both lateinit fields are set only by copyToTmp, so reading them
 * earlier throws.
 */
package de.ka.jamit.schwabe.utils

import android.content.Context

import java.io.File

class TmpFileCopier(private val context: Context, private val originalFilePath: String, private val originalFileName: String) {

    lateinit var originalFile: File
    lateinit var tmpFile: File

    private fun createTmpDir() {
        // mkdir creates only this last folder, so it relies on filesDir already existing.
        val tmpDir = File(getTmpDirPath())
        if (!tmpDir.exists()) tmpDir.mkdir()
    }

    private fun prepareTmpFile() {
        tmpFile = File(getTmpFilePath())

        if (tmpFile.exists()) {
            // Any stale copy is removed first, so the copy never appends to old content.
            tmpFile.delete()
        }

        tmpFile.createNewFile()
    }

    private fun getTmpDirPath() = "${context.filesDir.absolutePath}/tmp"
    /**
     * For example, file name a.pdf gives <filesDir>/tmp/a.pdf.
     */
    private fun getTmpFilePath() = "${getTmpDirPath()}${File.separator}$originalFileName"

    fun copyToTmp() {
        createTmpDir()
        prepareTmpFile()

        originalFile = File(originalFilePath)
        // Copy failures throw IOException out of copyToTmp, and tmpFile is then left as an empty
        // or partial file.
        originalFile.copyFile(tmpFile)
    }
}
