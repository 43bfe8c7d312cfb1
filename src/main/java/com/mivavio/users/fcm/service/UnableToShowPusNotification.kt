/*
 * Exception whose message embeds the unknown-source push data Bundle.
 */
package com.mivavio.users.fcm.service

import android.os.Bundle

class UnableToShowPusNotification(data: Bundle) : RuntimeException("Received push from unknown source $data") {
}
