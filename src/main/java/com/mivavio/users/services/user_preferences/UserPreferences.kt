/*
 * Wraps one private SharedPreferences file behind a single shared instance, and reads and writes
 * each value under its key's key() name. Every write goes through editPreferences, which commits
 * before returning. Clearing wipes the file and then emits on a subject, so subscribers learn that
 * stored values are gone. Callers get the object from getInstance, since the constructor is
 * private.
 */
package com.mivavio.users.services.user_preferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds user preferences stored in the "USER_PREFERENCES" shared preferences.
 */
class UserPreferences private constructor(context: Context) {

    private val preferences: SharedPreferences
    private val clearPreferenceSubject: BehaviorSubject<Unit>

    init {
        preferences = context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE)
        clearPreferenceSubject = BehaviorSubject.create()
    }

    /**
     * Runs the caller's block with a fresh editor as receiver, then commit() writes on the calling
     * thread, so the values are persisted once this returns and all puts in one block are saved
     * together.
     */
    @SuppressLint("CommitPrefEdits", "ApplySharedPref")
    fun editPreferences(preferenceAction: SharedPreferences.Editor.() -> Unit) {
        val editor = preferences.edit()
        preferenceAction.invoke(editor)
        editor.commit()
    }

    @SuppressLint("CommitPrefEdits", "ApplySharedPref")
    fun clearAllPreferences(context: Context) {
        context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE).edit().clear().commit()
        clearPreferenceSubject.onNext(Unit)
    }

    /**
     * A BehaviorSubject replays its latest item, so a subscriber that arrives after a clear gets
     * that Unit at once; before any clear, it gets nothing.
     */
    val clearPreferenceObservable: Observable<Unit> get() {
        return clearPreferenceSubject
    }

    fun getPreference(key : UserPreferenceKey, defaultValue : String) : String {
        return preferences.getString(key.key(), defaultValue)!!
    }

    fun remove(key : UserPreferenceKey) {
        editPreferences { remove(key.key()) }
    }

    fun setPreference(key : UserPreferenceKey, value : Int) {
        editPreferences { putInt(key.key(), value) }
    }

    /**
     * Each getter must match the type that was written; reading an Int entry through the Long
     * overload makes SharedPreferences throw ClassCastException.
     */
    fun getPreference(key : UserPreferenceKey, defaultValue : Int) : Int {
        return preferences.getInt(key.key(), defaultValue)
    }

    fun setPreference(key : UserPreferenceKey, value : String) {
        editPreferences { putString(key.key(), value) }
    }

    fun getPreference(key : UserPreferenceKey, defaultValue : Long) : Long {
        return preferences.getLong(key.key(), defaultValue)
    }

    fun setPreference(key : UserPreferenceKey, value : Boolean) {
        editPreferences { putBoolean(key.key(), value) }
    }

    fun getPreference(key : UserPreferenceKey, defaultValue : Boolean) : Boolean {
        return preferences.getBoolean(key.key(), defaultValue)
    }

    fun setPreference(key : UserPreferenceKey, value : Long) {
        editPreferences { putLong(key.key(), value) }
    }

    companion object {

        @Volatile private var instance: UserPreferences? = null

        /**
         * Double-checked locking on the volatile field builds at most one instance, and only the
         * context passed on that first call is kept.
         */
        fun getInstance(context: Context): UserPreferences {
            if (instance == null) {
                synchronized(UserPreferences::class) {
                    if (instance == null) {
                        instance = UserPreferences(context)
                    }
                }
            }
            return instance!!
        }
    }
}
