/*
 * Receives Firebase Cloud Messaging pushes and gives access to the hosting Application as App.
 */
package com.dalnerex.original.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dalnerex.original.application.App

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private var notificationCount = 0
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (remoteMessage != null) {
            remoteMessage.data
        }
    }

    /**
     * Null unless the service's application is an App, in which case it is that same instance
     * after a cast.
     */
    val originalApplication: App?
        get() {
            var originalApplication: App? = null
            if (application != null && application is App) originalApplication =
                application as App
            return originalApplication
        }
}
