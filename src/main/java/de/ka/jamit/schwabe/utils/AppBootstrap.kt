/*
 * Declares a class built from an Application; the constructor argument is not stored as a
 * property.
 */
package de.ka.jamit.schwabe.utils

import android.app.Application

class AppBootstrap(app: Application)
