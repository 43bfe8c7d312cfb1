/*
 * Declares an injection scope annotation that stays visible at runtime.
 */
package com.mivavio.users.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
