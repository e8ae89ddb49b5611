/*
 * Copies this file's bytes into the target file. Both streams are closed even when the copy
 * throws, and IOException reaches the caller.
 */
package de.ka.jamit.schwabe.utils

import java.io.File
import java.io.IOException

@Throws(IOException::class)
fun File.copyFile(file: File) {
    inputStream().use { inStream ->
        file.outputStream().use { outStream ->
            inStream.copyTo(outStream)
        }
    }
}
