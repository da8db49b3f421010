/*
 * Controls an IVS PlayerView for recorded playback: it hides the stock controls, loads a URL,
 * switches quality by name and follows the owner's lifecycle. When registered as a lifecycle
 * observer, onResume plays, onPause pauses and onDestroy releases the player.
 */
package com.cynerix.ivs.player.delegate

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.amazonaws.ivs.player.PlayerView
import com.amazonaws.ivs.player.Quality
import com.amazonaws.ivs.player.ResizeMode

class IVSRecordedPlayerDelegate(private val playerView: PlayerView) : DefaultLifecycleObserver {

    fun configureControls() {
        playerView.run {
            setControlsEnabled(false)
            resizeMode = ResizeMode.FIT
        }
    }

    /**
     * Picks the first quality whose name is equal to the argument; an unknown name is ignored and
     * playback quality does not change.
     */
    fun selectQuality(qualityName : String){
        val newQuality: Quality? = playerView.player.qualities.find {
            it.name == qualityName
        }
        newQuality?.let {
            playerView.player.apply {
                quality = it
            }
        }
    }

    /**
     * A null autoPlay counts as false, so playback starts only when true is passed.
     */
    fun loadVideo(autoPlay:Boolean? ,playbackUrl: String) {
        playerView.player.load(Uri.parse(playbackUrl))
        if(autoPlay == true) {
            playerView.player.play()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        playerView.player.play()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        playerView.player.pause()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        playerView.player.release()
    }
}
