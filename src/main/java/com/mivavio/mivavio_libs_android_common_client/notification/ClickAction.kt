/*
 * Pairs an action string with a Uri; InAppNotification can optionally carry one.
 */
package com.mivavio.mivavio_libs_android_common_client.notification

import android.net.Uri
import java.io.Serializable

class ClickAction(val action: String, val actionUrl: Uri) : Serializable
