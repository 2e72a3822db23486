package com.renraria.source.monitor.utils

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Follows the default network while its lifecycle owner is started: connectedStatus is true while
 * there is a network and turns false when it is lost.
 */
class ConnectivityChecker(private val connectivityManager: ConnectivityManager) :
    DefaultLifecycleObserver {

    private val _connectedStatus = MutableLiveData<Boolean>()
    val connectedStatus: LiveData<Boolean> = _connectedStatus

    // Called on the system's connectivity thread, hence postValue
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // onAvailable also fires shortly after registering when a default network exists,
            // repeating the value set at start.
            _connectedStatus.postValue(true)
        }

        override fun onLost(network: Network) {
            _connectedStatus.postValue(false)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // The state at start comes from the active network; the callback reports changes after it
        _connectedStatus.value = connectivityManager.activeNetwork != null
        // Each registration here is paired with the unregistration in onStop; the same callback
        // may not be registered twice at once.
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onStop(owner: LifecycleOwner) {
        // Changes while stopped are not seen; the next onStart reads the state afresh.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
