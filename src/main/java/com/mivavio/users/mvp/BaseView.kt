/*
 * Minimal view contract that exposes a Context, which may be null.
 */
package com.mivavio.users.mvp

import android.content.Context

interface BaseView {
    fun context(): Context?
}
