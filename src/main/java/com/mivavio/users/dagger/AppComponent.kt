/*
 * Root singleton graph built from the five listed modules. It inherits its provision methods and
 * member-injection methods from the two interfaces it extends, and AppInjector builds it.
 */
package com.mivavio.users.dagger

import com.mivavio.users.network.dagger.NetAbstractModule
import com.mivavio.users.network.dagger.NetModule
import com.mivavio.users.session_tracking.di.AbstractSessionModule
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [AppModule::class, AbstractAppModule::class, AbstractSessionModule::class,
        NetAbstractModule::class, NetModule::class]
)
interface AppComponent : AppComponentProvider, AppComponentInjector
