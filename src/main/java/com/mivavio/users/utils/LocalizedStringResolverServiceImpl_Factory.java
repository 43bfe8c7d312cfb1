/*
 * Creates LocalizedStringResolverServiceImpl for Dagger by passing the locale selection service to
 * its constructor, so the resolver gets its only dependency at construction. create() stores the
 * provider, and each get() queries it again and returns a new resolver.
 */
package com.mivavio.users.utils;

import com.mivavio.users.region_and_locale.LocaleSelectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalizedStringResolverServiceImpl_Factory implements Factory<LocalizedStringResolverServiceImpl> {
  public final Provider<LocaleSelectionService> localeSelectionServiceProvider;

  public LocalizedStringResolverServiceImpl_Factory(
      Provider<LocaleSelectionService> localeSelectionServiceProvider) {
    this.localeSelectionServiceProvider = localeSelectionServiceProvider;
  }

  @Override
  public LocalizedStringResolverServiceImpl get() {
    return new LocalizedStringResolverServiceImpl(localeSelectionServiceProvider.get());
  }

  public static LocalizedStringResolverServiceImpl_Factory create(
      Provider<LocaleSelectionService> localeSelectionServiceProvider) {
    return new LocalizedStringResolverServiceImpl_Factory(localeSelectionServiceProvider);
  }
}
