/*
 * Declares an owner type that extends p_2 and exposes a SavedStateRegistry.
 */
package androidx.savedstate

import androidx.lifecycle.p_2

interface e_2 : p_2 {
  val savedStateRegistry: SavedStateRegistry
}
