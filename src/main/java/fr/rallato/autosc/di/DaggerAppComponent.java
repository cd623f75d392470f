/*
 * Wires the application's object graph by hand in the Dagger style. The nested Factory builds the
 * component from a JackApplication and a new ServiceModule, and initialize then links the
 * providers in dependency order. Providers wrapped in DoubleCheck or SingleCheck hand out one
 * shared instance, and the rest build a new object per request. Broadcast receivers and the widget
 * are filled through the inject methods, while MainActivity and its fragments go through a
 * MainActivitySubcomponent from mainComponentFactory, which reuses the parent's providers and adds
 * activity-scoped ones.
 */
package fr.rallato.autosc.di;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import fr.rallato.autosc.JackApplication;
import fr.rallato.autosc.ads.AdBannerFactory;
import fr.rallato.autosc.ads.MainPresenterFactory;
import fr.rallato.autosc.analytics.AnalyticsRepositoryFactory;
import fr.rallato.autosc.analytics.AnalyticsWrapper;
import fr.rallato.autosc.config.RemoteConfigWrapper;
import fr.rallato.autosc.config.SettingsRepositoryFactory;
import fr.rallato.autosc.prefs.PreferencesStore;
import fr.rallato.autosc.prefs.PreferencesStoreFactory;
import fr.rallato.autosc.ui.install.InstallFragment;
import fr.rallato.autosc.screen.install.InstallFragmentInjector;
import fr.rallato.autosc.ui.install.InstallViewModel;
import fr.rallato.autosc.screen.install.InstallViewModelFactoryFactory;
import fr.rallato.autosc.feature.jack.JackFragment;
import fr.rallato.autosc.screen.jack.JackFragmentInjector;
import fr.rallato.autosc.feature.jack.JackViewModel;
import fr.rallato.autosc.screen.jack.JackViewModelFactoryFactory;
import fr.rallato.autosc.service.BluetoothConnectionReceiver;
import fr.rallato.autosc.service.BluetoothConnectionReceiverInjector;
import fr.rallato.autosc.service.HeadsetPlugReceiver;
import fr.rallato.autosc.service.HeadsetPlugReceiverInjector;
import fr.rallato.autosc.service.JackBootReceiver;
import fr.rallato.autosc.service.JackBootReceiverInjector;
import fr.rallato.autosc.service.JackServiceManager;
import fr.rallato.autosc.service.JackServiceManagerFactory;
import fr.rallato.autosc.target.TargetAppController;
import fr.rallato.autosc.target.TargetAppControllerFactory;
import fr.rallato.autosc.ui.main.MainActivity;
import fr.rallato.autosc.ui.main.MainActivityInjector;
import fr.rallato.autosc.ui.main.MainViewModel;
import fr.rallato.autosc.ui.main.MainViewModelFactoryFactory;
import fr.rallato.autosc.widget.WidgetAutoStart;
import fr.rallato.autosc.widget.WidgetAutoStartInjector;
import fr.rallato.autosc.widget.WidgetUpdater;
import fr.rallato.autosc.widget.WidgetUpdaterFactory;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept alongside jackApplicationProvider because createTargetAppController and telephonyManager
   * use the instance directly instead of going through a provider.
   */
  private final JackApplication application;

  private final ServiceModule module;

  /**
   * Assigned inside initialize's first statement and reused, through raw casts, wherever a factory
   * expects a Provider<Context>.
   */
  private Provider<JackApplication> jackApplicationProvider;

  private Provider<SharedPreferences> preferencesProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<com.google.firebase.crashlytics.FirebaseCrashlytics> crashlyticsProvider;

  private Provider<AnalyticsWrapper> analyticsRepositoryProvider;

  private Provider<PreferencesStore> preferencesStoreProvider;

  private Provider<JackServiceManager> jackServiceManagerProvider;

  /**
   * Unscoped: each get builds a new WidgetUpdater over the same delegated service manager
   * provider.
   */
  private Provider<WidgetUpdater> widgetUpdaterProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<TelephonyManager> telephonyManagerProvider;

  /**
   * Unscoped, so each get builds a new controller; it is only handed to the subcomponent's
   * view-model factories.
   */
  private Provider<TargetAppController> targetAppControllerProvider;

  private Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider;

  private Provider<RemoteConfigWrapper> settingsRepositoryProvider;

  private DaggerAppComponent(
      ServiceModule serviceModuleParam, JackApplication application) {
    this.application = application;
    this.module = serviceModuleParam;
    initialize(serviceModuleParam, application);
  }

  public static AppComponent.AppComponentFactory factory() {
    return new Factory();
  }

  /**
   * Builds a new controller per call, so each injected receiver gets its own; the telephony
   * manager is fetched at once, the notification manager only when the controller first uses its
   * Lazy, and the analytics wrapper is the shared instance.
   */
  private TargetAppController createTargetAppController() {
    return new TargetAppController(
        application,
        telephonyManager(),
        DoubleCheck.lazy(notificationManagerProvider),
        analyticsRepositoryProvider.get());
  }

  /**
   * Calls the module factory's static method directly, bypassing telephonyManagerProvider; a null
   * result throws a NullPointerException there.
   */
  private TelephonyManager telephonyManager() {
    return TelephonyManagerModuleFactory.provideTelephonyManager(
        module, application);
  }

  /**
   * Passing a Lazy defers resolving the service manager until the updater needs it, and
   * DoubleCheck.lazy then keeps that first result for this updater.
   */
  private WidgetUpdater createWidgetUpdater() {
    return new WidgetUpdater(DoubleCheck.lazy(jackServiceManagerProvider));
  }

  /**
   * Statement order follows the dependencies: a provider must be assigned before a later factory
   * captures it, or that factory would hold null. The raw Provider casts let the JackApplication
   * provider stand where a context provider is required, which is why unchecked warnings are
   * suppressed.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ServiceModule serviceModuleParam, final JackApplication application) {
    // SingleCheck caches the first result without locking, so concurrent first calls may each
    // reach the module; the assignment to jackApplicationProvider inside this expression must come
    // before every later use of that field.
    this.preferencesProvider =
        SingleCheck.provider(
            PreferencesModuleFactory.create(
                serviceModuleParam, (Provider) (jackApplicationProvider = InstanceFactory.create(application))));
    this.firebaseAnalyticsProvider =
        SingleCheck.provider(AnalyticsModuleFactory.create(serviceModuleParam, (Provider) jackApplicationProvider));
    // DoubleCheck locks on first access, so this component creates one crashlytics instance.
    this.crashlyticsProvider =
        DoubleCheck.provider(CrashlyticsModuleFactory.create(serviceModuleParam));
    this.analyticsRepositoryProvider =
        DoubleCheck.provider(
            AnalyticsRepositoryFactory.create(firebaseAnalyticsProvider, crashlyticsProvider));
    this.preferencesStoreProvider =
        DoubleCheck.provider(
            PreferencesStoreFactory.create(preferencesProvider, analyticsRepositoryProvider));
    // The service manager and the widget updater depend on each other, so the
    // service manager is provided through a delegate that is set afterwards.
    this.widgetUpdaterProvider = WidgetUpdaterFactory.create(jackServiceManagerProvider = new DelegateFactory<>());
    // Must run before anything calls get on jackServiceManagerProvider or widgetUpdaterProvider,
    // because a DelegateFactory without a delegate throws; the DoubleCheck inside makes the
    // service manager a single instance.
    DelegateFactory.setDelegate(
        jackServiceManagerProvider,
        DoubleCheck.provider(
            JackServiceManagerFactory.create(
                (Provider) jackApplicationProvider, preferencesStoreProvider, widgetUpdaterProvider)));
    // Left unscoped, so each get asks ServiceModule again.
    this.notificationManagerProvider =
        NotificationManagerModuleFactory.create(
            serviceModuleParam, (Provider) jackApplicationProvider);
    this.telephonyManagerProvider =
        TelephonyManagerModuleFactory.create(
            serviceModuleParam, (Provider) jackApplicationProvider);
    this.targetAppControllerProvider =
        TargetAppControllerFactory.create(
            (Provider) jackApplicationProvider,
            telephonyManagerProvider,
            notificationManagerProvider,
            analyticsRepositoryProvider);
    // Remote config is cached with SingleCheck, while its wrapper uses DoubleCheck so only one
    // wrapper exists even under concurrent first access.
    this.remoteConfigProvider = SingleCheck.provider(RemoteConfigModuleFactory.create(serviceModuleParam));
    this.settingsRepositoryProvider =
        DoubleCheck.provider(SettingsRepositoryFactory.create(remoteConfigProvider));
  }

  @Override
  public void injectBluetoothConnectionReceiver(BluetoothConnectionReceiver receiver) {
    performBluetoothConnectionReceiverInjection(receiver);
  }

  @Override
  public void injectWidget(WidgetAutoStart widget) {
    performWidgetInjection(widget);
  }

  @Override
  public void injectBootReceiver(JackBootReceiver bootReceiver) {
    performBootInjection(bootReceiver);
  }

  @Override
  public void injectHeadsetPlugReceiver(HeadsetPlugReceiver headsetPlugReceiver) {
    performHeadsetPlugReceiverInjection(headsetPlugReceiver);
  }

  /**
   * Receivers get a controller from createTargetAppController rather than from
   * targetAppControllerProvider, so the two paths obtain the telephony manager differently.
   */
  private BluetoothConnectionReceiver performBluetoothConnectionReceiverInjection(
      BluetoothConnectionReceiver instance) {
    BluetoothConnectionReceiverInjector.injectTargetAppController(instance, createTargetAppController());
    return instance;
  }

  /**
   * Both members are component-wide singletons, so every boot receiver shares the same service
   * manager and preferences store.
   */
  private JackBootReceiver performBootInjection(JackBootReceiver instance) {
    JackBootReceiverInjector.injectJackServiceManager(instance, jackServiceManagerProvider.get());
    JackBootReceiverInjector.injectJackPrefs(instance, preferencesStoreProvider.get());
    return instance;
  }

  private HeadsetPlugReceiver performHeadsetPlugReceiverInjection(HeadsetPlugReceiver instance) {
    HeadsetPlugReceiverInjector.injectTargetAppController(instance, createTargetAppController());
    return instance;
  }

  /**
   * Creates a new WidgetUpdater per injection, though each one resolves to the same service
   * manager.
   */
  private WidgetAutoStart performWidgetInjection(WidgetAutoStart instance) {
    WidgetAutoStartInjector.injectWidgetUpdater(instance, createWidgetUpdater());
    return instance;
  }

  /**
   * Returns a new factory on each call; every subcomponent it creates shares this component's
   * singletons.
   */
  @Override
  public MainComponent.MainComponentFactory mainComponentFactory() {
    return new SubcomponentFactory();
  }

  /**
   * A null application fails in checkNotNull with a NullPointerException; each component gets its
   * own ServiceModule and therefore its own set of singletons.
   */
  private static final class Factory implements AppComponent.AppComponentFactory {
    @Override
    public AppComponent create(JackApplication application) {
      Preconditions.checkNotNull(application);
      return new DaggerAppComponent(new ServiceModule(), application);
    }
  }

  /**
   * Non-static so the subcomponents it builds can read the parent's provider fields.
   */
  private final class SubcomponentFactory implements MainComponent.MainComponentFactory {
    @Override
    public MainComponent create(MainActivity mainActivity) {
      Preconditions.checkNotNull(mainActivity);
      return new MainActivitySubcomponent(mainActivity);
    }
  }

  /**
   * DoubleCheck providers created here cache per subcomponent, so each MainActivity gets its own
   * view-model factories and banner factory, while application-wide providers come from the
   * enclosing component.
   */
  private final class MainActivitySubcomponent implements MainComponent {
    private Provider<MainActivity> activityProvider;

    private Provider<MainViewModel.MainViewModelFactory> mainViewModelFactoryProvider;

    private Provider<InstallViewModel.ViewModelFactory> installViewModelFactoryProvider;

    private Provider<AdBannerFactory> adBannerFactoryProvider;

    private Provider<JackViewModel.Factory> jackViewModelFactoryProvider;

    private MainActivitySubcomponent(MainActivity mainActivityParam) {
      initialize(mainActivityParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity mainActivityParam) {
      // Wraps the given activity so MainPresenterFactory can take it as a provider; every get
      // returns this same activity.
      this.activityProvider = InstanceFactory.create(mainActivityParam);
      this.mainViewModelFactoryProvider =
          DoubleCheck.provider(MainViewModelFactoryFactory.create(targetAppControllerProvider));
      this.installViewModelFactoryProvider =
          DoubleCheck.provider(
              InstallViewModelFactoryFactory.create(targetAppControllerProvider, analyticsRepositoryProvider));
      this.adBannerFactoryProvider =
          DoubleCheck.provider(
              MainPresenterFactory.create(
                  activityProvider, analyticsRepositoryProvider, settingsRepositoryProvider));
      // Reuses the parent's delegated service manager provider, whose delegate the parent's
      // initialize has already set.
      this.jackViewModelFactoryProvider =
          DoubleCheck.provider(
              JackViewModelFactoryFactory.create(jackServiceManagerProvider, analyticsRepositoryProvider));
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
      injectMainActivityMembers(activity);
    }

    @Override
    public void injectJackFragment(JackFragment fragment) {
      injectJackFragmentMembers(fragment);
    }

    @Override
    public void injectInstallFragment(InstallFragment fragment) {
      injectInstallFragmentMembers(fragment);
    }

    private MainActivity injectMainActivityMembers(MainActivity instance) {
      MainActivityInjector.injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
      return instance;
    }

    private JackFragment injectJackFragmentMembers(JackFragment instance) {
      JackFragmentInjector.injectAdBannerFactory(instance, adBannerFactoryProvider.get());
      JackFragmentInjector.injectViewModelFactory(instance, jackViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The banner factory injected here is the same instance that JackFragment receives from this
     * subcomponent, because adBannerFactoryProvider caches it.
     */
    private InstallFragment injectInstallFragmentMembers(InstallFragment instance) {
      InstallFragmentInjector.injectViewModelFactory(instance, installViewModelFactoryProvider.get());
      InstallFragmentInjector.injectAnalyticsWrapper(
          instance, analyticsRepositoryProvider.get());
      InstallFragmentInjector.injectAdBannerFactory(instance, adBannerFactoryProvider.get());
      return instance;
    }
  }
}
