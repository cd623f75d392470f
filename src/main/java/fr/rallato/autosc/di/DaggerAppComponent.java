package fr.rallato.autosc.di;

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
  private final JackApplication application;

  private final ServiceModule module;

  private f.a.a<JackApplication> jackApplicationProvider;

  private f.a.a<SharedPreferences> preferencesProvider;

  private f.a.a<FirebaseAnalytics> firebaseAnalyticsProvider;

  private f.a.a<com.google.firebase.crashlytics.c_2> crashlyticsProvider;

  private f.a.a<AnalyticsWrapper> analyticsRepositoryProvider;

  private f.a.a<PreferencesStore> fragmentRepositoryProvider;

  private f.a.a<JackServiceManager> workerProvider;

  private f.a.a<WidgetUpdater> widgetProvider;

  private f.a.a<NotificationManager> notificationManagerProvider;

  private f.a.a<TelephonyManager> telephonyManagerProvider;

  private f.a.a<TargetAppController> dataSourceProvider;

  private f.a.a<com.google.firebase.remoteconfig.g_2> remoteConfigProvider;

  private f.a.a<RemoteConfigWrapper> settingsRepositoryProvider;

  private DaggerAppComponent(
      ServiceModule serviceModuleParam, JackApplication application) {
    this.application = application;
    this.module = serviceModuleParam;
    initialize(serviceModuleParam, application);
  }

  public static AppComponent.AppComponentFactory builder() {
    return new Factory();
  }

  private TargetAppController createDataSource() {
    return new TargetAppController(
        application,
        telephonyManager(),
        d.b.b_2.a(notificationManagerProvider),
        analyticsRepositoryProvider.get());
  }

  private TelephonyManager telephonyManager() {
    return TelephonyManagerModuleFactory.provideTelephonyManager(
        module, application);
  }

  private WidgetUpdater createWidgetUpdater() {
    return new WidgetUpdater(d.b.b_2.a(workerProvider));
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final ServiceModule serviceModuleParam, final JackApplication application) {
    this.preferencesProvider =
        d.b.f_2.a(
            PreferencesModuleFactory.create(
                serviceModuleParam, (f.a.a) (jackApplicationProvider = d.b.d_2.a(application))));
    this.firebaseAnalyticsProvider =
        d.b.f_2.a(AnalyticsModuleFactory.create(serviceModuleParam, (f.a.a) jackApplicationProvider));
    this.crashlyticsProvider =
        d.b.b_2.b(CrashlyticsModuleFactory.create(serviceModuleParam));
    this.analyticsRepositoryProvider =
        d.b.b_2.b(
            AnalyticsRepositoryFactory.create(firebaseAnalyticsProvider, crashlyticsProvider));
    this.fragmentRepositoryProvider =
        d.b.b_2.b(
            PreferencesStoreFactory.create(preferencesProvider, analyticsRepositoryProvider));
    // The service manager and the widget updater depend on each other, so the
    // service manager is provided through a delegate that is set afterwards.
    this.widgetProvider = WidgetUpdaterFactory.create(workerProvider = new d.b.a<>());
    d.b.a.a(
        workerProvider,
        d.b.b_2.b(
            JackServiceManagerFactory.create(
                (f.a.a) jackApplicationProvider, fragmentRepositoryProvider, widgetProvider)));
    this.notificationManagerProvider =
        NotificationManagerModuleFactory.create(
            serviceModuleParam, (f.a.a) jackApplicationProvider);
    this.telephonyManagerProvider =
        TelephonyManagerModuleFactory.create(
            serviceModuleParam, (f.a.a) jackApplicationProvider);
    this.dataSourceProvider =
        TargetAppControllerFactory.create(
            (f.a.a) jackApplicationProvider,
            telephonyManagerProvider,
            notificationManagerProvider,
            analyticsRepositoryProvider);
    this.remoteConfigProvider = d.b.f_2.a(RemoteConfigModuleFactory.create(serviceModuleParam));
    this.settingsRepositoryProvider =
        d.b.b_2.b(SettingsRepositoryFactory.create(remoteConfigProvider));
  }

  @Override
  public void injectService(BluetoothConnectionReceiver service) {
    performServiceInjection(service);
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
  public void injectAppService(HeadsetPlugReceiver headsetPlugReceiver) {
    performAppServiceInjection(headsetPlugReceiver);
  }

  private BluetoothConnectionReceiver performServiceInjection(
      BluetoothConnectionReceiver instance) {
    BluetoothConnectionReceiverInjector.injectTargetAppController(instance, createDataSource());
    return instance;
  }

  private JackBootReceiver performBootInjection(JackBootReceiver instance) {
    JackBootReceiverInjector.injectJackServiceManager(instance, workerProvider.get());
    JackBootReceiverInjector.injectJackPrefs(instance, fragmentRepositoryProvider.get());
    return instance;
  }

  private HeadsetPlugReceiver performAppServiceInjection(HeadsetPlugReceiver instance) {
    HeadsetPlugReceiverInjector.injectTargetAppController(instance, createDataSource());
    return instance;
  }

  private WidgetAutoStart performWidgetInjection(WidgetAutoStart instance) {
    WidgetAutoStartInjector.injectWidgetUpdater(instance, createWidgetUpdater());
    return instance;
  }

  @Override
  public MainComponent.MainComponentFactory mainComponentFactory() {
    return new SubcomponentFactory();
  }

  private static final class Factory implements AppComponent.AppComponentFactory {
    @Override
    public AppComponent create(JackApplication application) {
      d.b.e_2.b(application);
      return new DaggerAppComponent(new ServiceModule(), application);
    }
  }

  private final class SubcomponentFactory implements MainComponent.MainComponentFactory {
    @Override
    public MainComponent create(MainActivity mainActivity) {
      d.b.e_2.b(mainActivity);
      return new MainActivitySubcomponent(mainActivity);
    }
  }

  private final class MainActivitySubcomponent implements MainComponent {
    private f.a.a<MainActivity> activityProvider;

    private f.a.a<MainViewModel.MainViewModelFactory> mainAdapterProvider;

    private f.a.a<InstallViewModel.ViewModelFactory> listAdapterProvider;

    private f.a.a<AdBannerFactory> viewModelProvider;

    private f.a.a<JackViewModel.Factory> listViewModelProvider;

    private MainActivitySubcomponent(MainActivity mainActivityParam) {
      initialize(mainActivityParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity mainActivityParam) {
      this.activityProvider = d.b.d_2.a(mainActivityParam);
      this.mainAdapterProvider =
          d.b.b_2.b(MainViewModelFactoryFactory.create(dataSourceProvider));
      this.listAdapterProvider =
          d.b.b_2.b(
              InstallViewModelFactoryFactory.create(dataSourceProvider, analyticsRepositoryProvider));
      this.viewModelProvider =
          d.b.b_2.b(
              MainPresenterFactory.create(
                  activityProvider, analyticsRepositoryProvider, settingsRepositoryProvider));
      this.listViewModelProvider =
          d.b.b_2.b(
              JackViewModelFactoryFactory.create(workerProvider, analyticsRepositoryProvider));
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
      injectMainActivityMembers(activity);
    }

    @Override
    public void injectSecondFragment(JackFragment fragment) {
      injectSecondFragmentMembers(fragment);
    }

    @Override
    public void injectFirstFragment(InstallFragment fragment) {
      injectFirstFragmentMembers(fragment);
    }

    private MainActivity injectMainActivityMembers(MainActivity instance) {
      MainActivityInjector.injectMainViewModelFactory(instance, mainAdapterProvider.get());
      return instance;
    }

    private JackFragment injectSecondFragmentMembers(JackFragment instance) {
      JackFragmentInjector.injectAdBannerFactory(instance, viewModelProvider.get());
      JackFragmentInjector.injectViewModelFactory(instance, listViewModelProvider.get());
      return instance;
    }

    private InstallFragment injectFirstFragmentMembers(InstallFragment instance) {
      InstallFragmentInjector.injectViewModelFactory(instance, listAdapterProvider.get());
      InstallFragmentInjector.injectAnalyticsWrapper(
          instance, analyticsRepositoryProvider.get());
      InstallFragmentInjector.injectAdBannerFactory(instance, viewModelProvider.get());
      return instance;
    }
  }
}
