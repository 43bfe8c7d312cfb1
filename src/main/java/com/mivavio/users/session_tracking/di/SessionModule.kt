/*
 * Empty Dagger module that contributes no bindings or providers.
 */
package com.mivavio.users.session_tracking.di

import dagger.Module

@Module
class SessionModule
