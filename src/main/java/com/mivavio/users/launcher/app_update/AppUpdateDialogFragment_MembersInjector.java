/*
 * Fills the intent service and localized string resolver fields of an existing
 * AppUpdateDialogFragment. Each injectMembers call takes one value from each stored provider and
 * writes it through the static setter of the same name. The setters can also be called on their
 * own with values already in hand.
 */
package com.mivavio.users.launcher.app_update;

import com.mivavio.users.utils.IntentService;
import com.mivavio.users.utils.LocalizedStringResolverService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppUpdateDialogFragment_MembersInjector implements MembersInjector<AppUpdateDialogFragment> {
  public final Provider<IntentService> intentServiceProvider;

  public final Provider<LocalizedStringResolverService> localizedStringResolverServiceProvider;

  public AppUpdateDialogFragment_MembersInjector(
      Provider<IntentService> intentServiceProvider,
      Provider<LocalizedStringResolverService> localizedStringResolverServiceProvider) {
    this.intentServiceProvider = intentServiceProvider;
    this.localizedStringResolverServiceProvider = localizedStringResolverServiceProvider;
  }

  public static MembersInjector<AppUpdateDialogFragment> create(
      Provider<IntentService> intentServiceProvider,
      Provider<LocalizedStringResolverService> localizedStringResolverServiceProvider) {
    return new AppUpdateDialogFragment_MembersInjector(intentServiceProvider, localizedStringResolverServiceProvider);
  }

  @Override
  public void injectMembers(AppUpdateDialogFragment instance) {
    // The intent service is set before the string resolver. If the first provider throws, the
    // resolver field keeps whatever value it had.
    injectIntentService(instance, intentServiceProvider.get());
    injectLocalizedStringResolverService(instance, localizedStringResolverServiceProvider.get());
  }

  /**
   * Writes the field with no null check, so a null argument is stored as it is.
   */
  public static void injectIntentService(AppUpdateDialogFragment instance,
      IntentService intentService) {
    instance.intentService = intentService;
  }

  public static void injectLocalizedStringResolverService(AppUpdateDialogFragment instance,
      LocalizedStringResolverService localizedStringResolverService) {
    instance.localizedStringResolverService = localizedStringResolverService;
  }
}
