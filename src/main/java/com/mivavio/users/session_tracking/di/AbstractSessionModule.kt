/*
 * Dagger module that binds the session-tracking interfaces to their implementations, so consumers
 * inject interfaces only. Each @Singleton on a @Binds caches one instance per bound interface in
 * the component. Where one implementation backs several interfaces, the interfaces share an object
 * only if that implementation is itself singleton-scoped.
 */
package com.mivavio.users.session_tracking.di

import com.mivavio.users.analytics.screen_tracking.models.TrackingComponentProvider
import com.mivavio.users.session_tracking.AppComponentTracker
import com.mivavio.users.session_tracking.AppTrackingComponentMutator
import com.mivavio.users.session_tracking.AppTrackingScreenProvider
import com.mivavio.users.session_tracking.data.SessionAndAnonymousUpdateService
import com.mivavio.users.session_tracking.data.SessionDataService
import com.mivavio.users.session_tracking.data.SessionStorageService
import com.mivavio.users.session_tracking.data.api.SessionApiInterface
import com.mivavio.users.session_tracking.data.api.SessionApiInterfaceImpl
import com.mivavio.users.session_tracking.data.impl.PreferenceBackedSessionStorageService
import com.mivavio.users.session_tracking.data.impl.SessionDataServiceImpl
import com.mivavio.users.session_tracking.domain.SessionService
import com.mivavio.users.session_tracking.domain.SessionServiceImpl
import com.mivavio.users.session_tracking.presentation.SessionContract
import com.mivavio.users.session_tracking.presentation.presenter.SessionPresenterImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class AbstractSessionModule {
    /**
     * AppComponentTracker backs three interfaces here: screen provider, component mutator and
     * TrackingComponentProvider. Tracking state written through the mutator is seen by the
     * provider only when all three resolve to the same tracker instance.
     */
    @Binds
    @Singleton
    abstract fun provideTrackingScreenProvider(appScreenTracker: AppComponentTracker): AppTrackingScreenProvider

    @Binds
    @Singleton
    abstract fun provideAppTrackingScreenMutator(appScreenTracker: AppComponentTracker): AppTrackingComponentMutator

    @Binds
    @Singleton
    abstract fun provideTrackingComponentProvider(appScreenTracker: AppComponentTracker): TrackingComponentProvider

    @Binds
    @Singleton
    abstract fun provideSessionService(sessionService: SessionServiceImpl): SessionService

    @Binds
    @Singleton
    abstract fun provideSessionDataService(sessionService: SessionDataServiceImpl): SessionDataService

    /**
     * SessionDataServiceImpl also backs SessionDataService above, so the same sharing rule applies
     * to these two interfaces.
     */
    @Binds
    @Singleton
    abstract fun provideSessionAndAnonymousUpdateService(sessionAndAnonymousUpdateService: SessionDataServiceImpl): SessionAndAnonymousUpdateService

    @Binds
    @Singleton
    abstract fun provideSessionApiInterface(sessionApiInterface: SessionApiInterfaceImpl): SessionApiInterface

    @Binds
    @Singleton
    abstract fun provideSessionStorageService(preferenceBackedSessionStorageService: PreferenceBackedSessionStorageService): SessionStorageService

    /**
     * Unlike the other bindings this one has no scope, so each injection gets a new presenter
     * unless SessionPresenterImpl carries its own scope.
     */
    @Binds
    abstract fun provideSessionPresenter(sessionPresenter: SessionPresenterImpl): SessionContract.Presenter
}
