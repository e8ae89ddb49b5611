/*
 * Exception that favorMedia returns as an error when free storage is too low.
 */
package de.ka.jamit.schwabe.repo.repositories

class LowStorageException: Exception()
