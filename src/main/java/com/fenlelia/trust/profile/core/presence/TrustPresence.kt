package com.fenlelia.trust.profile.core.presence

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/** The process's presence: its heartbeat runs while the app is in the foreground. */
class TrustPresence(private val heartbeat: HeartbeatScheduler) : DefaultLifecycleObserver {

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) = heartbeat.start()

    override fun onStop(owner: LifecycleOwner) = heartbeat.stop()

    companion object {
        private var instance: TrustPresence? = null

        /** The presence set up for the process, if any. */
        @JvmStatic
        fun c(): TrustPresence? = instance

        /** Keeps [presence] as the process's presence. */
        @JvmStatic
        fun d(presence: TrustPresence?) {
            instance = presence
        }
    }
}
