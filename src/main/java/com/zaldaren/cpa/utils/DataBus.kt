/*
 * Provides string-keyed event channels on top of LiveData. getOrCreate returns the StickyLiveData
 * stored for a key in the shared channels map, and creates and stores one on first use. Each
 * subscription wraps the caller's observer in a StickyObserver. That wrapper compares its own
 * lastVersion with the channel's version, so a value set before subscribing is not replayed; with
 * sticky set, the subscriber gets value_ instead.
 */
package com.zaldaren.cpa.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

object DataBus {
    val channels = ConcurrentHashMap<String, StickyLiveData<*>>()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getOrCreate(key: String): StickyLiveData<T> {
        // A missing key gets a new channel at version 0, stored under that key so later calls
        // share it.
        return (channels[key] as StickyLiveData<T>?) ?: StickyLiveData<T>(key).also {
            channels[key] = it
        }
    }

    class StickyLiveData<T>(val key: String) : LiveData<T>() {
        /**
         * Bumped by setValue and setStickyValue before dispatch; an observer delivers only when
         * this has moved past its lastVersion.
         */
        var version = 0
        var value_: T? = null

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            observeSticky(owner, false, observer)
        }

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        fun observeSticky(owner: LifecycleOwner, sticky: Boolean, observer: Observer<in T>) {
            // The channel for this key is removed when the last observing owner reaches
            // ON_DESTROY (its observer, added after this one, is told first and removed).
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY && !hasObservers()) {
                        channels.remove(key)
                    }
                }
            })
            super.observe(owner, StickyObserver(this, sticky, observer))
        }

        fun setStickyValue(value: T) {
            value_ = value
            version++
            super.postValue(value)
        }
    }

    class StickyObserver<T>(
        val liveData: StickyLiveData<T>, val sticky: Boolean, val observer: Observer<in T>
    ) : Observer<T> {
        /**
         * Starts at the channel's current version, so the value LiveData replays on subscribe
         * (e.g. version 3 against lastVersion 3) is held back.
         */
        var lastVersion = liveData.version

        override fun onChanged(t: T) {
            if (lastVersion >= liveData.version) {
                if (sticky && liveData.value_ != null) {
                    // 如果是粘性消息并且能够获取到最新数据，将最新数据通知给订阅者
                    observer.onChanged(liveData.value_!!)
                }
                return
            }
            lastVersion = liveData.version
            observer.onChanged(t)
        }
    }
}
