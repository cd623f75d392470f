/*
 * Supplies a TargetAppController from a Context, a TelephonyManager, a NotificationManager and an
 * AnalyticsWrapper. create() only keeps the four providers. get() builds a new controller each
 * time, resolving three providers at once and deferring the notification manager.
 */
package fr.rallato.autosc.target;

import android.app.NotificationManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import fr.rallato.autosc.analytics.AnalyticsWrapper;
import javax.inject.Provider;

public final class TargetAppControllerFactory implements Factory<TargetAppController> {
  private final Provider<Context> contextProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public TargetAppControllerFactory(
      Provider<Context> contextProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.contextProvider = contextProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  @Override
  public TargetAppController get() {
    return new TargetAppController(
        contextProvider.get(),
        telephonyManagerProvider.get(),
        DoubleCheck.lazy(notificationManagerProvider),
        analyticsWrapperProvider.get());
  }

  public static TargetAppControllerFactory create(
      Provider<Context> contextProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new TargetAppControllerFactory(
        contextProvider,
        telephonyManagerProvider,
        notificationManagerProvider,
        analyticsWrapperProvider);
  }
}
