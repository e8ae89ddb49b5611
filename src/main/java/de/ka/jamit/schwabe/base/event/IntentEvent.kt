package de.ka.jamit.schwabe.base.event

import android.content.Intent

/** Payload of [HandleEvent]: an intent for the view to start. */
class IntentEvent(val intent: Intent)
