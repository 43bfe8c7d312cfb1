/*
 * Presenter contract for a view of type T: attach, detach, pause, resume.
 */
package com.mivavio.users.mvp

interface BasePresenter<T : BaseView> {
    fun setView(view: T)
    fun destroyView()
    fun pause()
    fun resume()
}
