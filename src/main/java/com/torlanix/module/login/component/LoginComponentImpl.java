/*
 * Implements the login component by copying every value collected in ImplBuilder into private
 * fields, then pushing those fields into the activity and fragments when inject is called. Control
 * runs from the builder setters, through build(), which supplies a default LoginModule and rejects
 * any unset value, into the private constructor, and finally into the inject overloads. No shown
 * method changes the fields after construction, so one component can inject several screens with
 * the same values. The activity's repository and presenter, and each LoginService, are created
 * fresh on every request rather than kept.
 */
package com.torlanix.module.login.component;

import android.content.Context;

import com.torlanix.module.base.provider.AnalyticsProvider;
import com.torlanix.module.base.provider.AppConfig;
import com.torlanix.module.base.provider.ConfigProvider;
import com.torlanix.module.base.provider.LoginService;
import com.torlanix.module.base.provider.NetworkProvider;
import com.torlanix.module.base.provider.ServiceProvider;
import com.torlanix.module.base.provider.StorageProvider;
import com.torlanix.module.facebook.FacebookManager;
import com.torlanix.module.login.LoginMainActivity;
import com.torlanix.module.login.LoginPresenter;
import com.torlanix.module.login.component.module.LoginModule;
import com.torlanix.module.login.data.UserInfoRepository;
import com.torlanix.module.login.fragment.LoginEmailFragment;
import com.torlanix.module.login.fragment.LoginForgotPasswordFragment;
import com.torlanix.module.login.fragment.LoginPhoneFragment;
import com.torlanix.module.login.fragment.LoginRegisterFragment;
import com.torlanix.module.login.fragment.LoginThirdPartyFragment;
import com.torlanix.module.login.fragment.LoginVerifyFragment;

import dagger.internal.Preconditions;

public final class LoginComponentImpl implements LoginComponent {
  /**
   * Private so that instances only come from ImplBuilder.build(), which has already checked every
   * value for null; the constructor copies them without further checks.
   */
  private LoginComponentImpl(ImplBuilder implBuilder) {
    this.timeout = implBuilder.timeout;
    this.enableCache = implBuilder.enableCache;
    this.countryCode = implBuilder.countryCode;
    this.context = implBuilder.context;
    this.loginModule = implBuilder.loginModule;
    this.facebookManager = implBuilder.facebookManager;
    this.serviceProvider = implBuilder.serviceProvider;
    this.configProvider = implBuilder.configProvider;
    this.analyticsProvider = implBuilder.analyticsProvider;
    this.networkProvider = implBuilder.networkProvider;
    this.storageProvider = implBuilder.storageProvider;
    this.maxRetry = implBuilder.maxRetry;
    this.showSocialLogin = implBuilder.showSocialLogin;
    this.appConfig = implBuilder.appConfig;
  }

  /**
   * Boxed types mirror the builder. After build() none of these is null, so unboxing them during
   * injection does not hit null.
   */
  private Integer timeout;

  private Boolean enableCache;

  private String countryCode;

  private Context context;

  /**
   * build() sets this to a default instance when none was supplied; the provider calls below use
   * LoginModule's static method.
   */
  private LoginModule loginModule;

  private FacebookManager facebookManager;

  private ServiceProvider serviceProvider;

  private ConfigProvider configProvider;

  private AnalyticsProvider analyticsProvider;

  private NetworkProvider networkProvider;

  private StorageProvider storageProvider;

  private Integer maxRetry;

  private Boolean showSocialLogin;

  private AppConfig appConfig;

  @Override
  public LoginService provideLoginService() {
    // Each call wraps the shared facebookManager in a new FacebookLoginProvider. The null check
    // fails only if that static method returns null.
    return Preconditions.checkNotNull(
        LoginModule.provideFacebookLogin(facebookManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public void inject(LoginEmailFragment fragment) {
    // The email screen gets no country code, unlike the phone variant below.
    fragment.apiTimeout = timeout;
    fragment.cacheEnabled = enableCache;
  }

  @Override
  public void inject(LoginPhoneFragment fragment) {
    fragment.apiTimeout = timeout;
    fragment.countryCode = countryCode;
    fragment.cacheEnabled = enableCache;
  }

  @Override
  public void inject(LoginForgotPasswordFragment fragment) {
    // Forgot-password receives the same three values as the phone fragment.
    fragment.apiTimeout = timeout;
    fragment.countryCode = countryCode;
    fragment.cacheEnabled = enableCache;
  }

  @Override
  public void inject(LoginThirdPartyFragment fragment) {
    fragment.apiTimeout = timeout;
    fragment.cacheEnabled = enableCache;
  }

  @Override
  public void inject(LoginMainActivity activity) {
    // Every activity injection creates a new UserInfoRepository bound to the stored Context, so
    // re-injecting replaces the previous instance.
    activity.userInfoRepository = Preconditions.checkNotNull(
        new UserInfoRepository(context), "Cannot return null from a non-@Nullable @Provides method");
    // The presenter gets its own LoginService instance, separate from any returned by
    // provideLoginService, together with the service and config providers.
    activity.presenter = Preconditions.checkNotNull(
        new LoginPresenter(Preconditions.checkNotNull(LoginModule.provideFacebookLogin(facebookManager), "Cannot return null from a non-@Nullable @Provides method"), serviceProvider, configProvider), "Cannot return null from a non-@Nullable @Provides method");
    // The remaining fields are shared references copied straight from the component, so every
    // activity injected by this component sees the same providers.
    activity.analyticsProvider = analyticsProvider;
    activity.networkProvider = networkProvider;
    activity.configProvider = configProvider;
    activity.apiTimeout = timeout;
    activity.countryCode = countryCode;
    activity.storageProvider = storageProvider;
    // maxRetry and showSocialLogin reach only the activity; none of the fragment overloads sets
    // them.
    activity.maxRetry = maxRetry;
    activity.showSocialLogin = showSocialLogin;
    activity.appConfig = appConfig;
    activity.facebookManager = facebookManager;
  }

  @Override
  public void inject(LoginVerifyFragment fragment) {
    // Like the email and third-party screens, the verify fragment gets only the timeout and cache
    // flag.
    fragment.apiTimeout = timeout;
    fragment.cacheEnabled = enableCache;
  }

  @Override
  public void inject(LoginRegisterFragment fragment) {
    fragment.apiTimeout = timeout;
    fragment.countryCode = countryCode;
    fragment.cacheEnabled = enableCache;
  }

  /**
   * Collects values through the Builder setters. Each setter rejects null and returns this for
   * chaining, and a null field means the value was never set.
   */
  public static final class ImplBuilder implements Builder {
    LoginModule loginModule;

    FacebookManager facebookManager;

    Context context;

    /**
     * Wrapper types let null mean unset; a primitive would default to false or 0, which could not
     * be told apart from a real setting.
     */
    Boolean enableCache;

    Integer timeout;

    ServiceProvider serviceProvider;

    Boolean showSocialLogin;

    Integer maxRetry;

    StorageProvider storageProvider;

    ConfigProvider configProvider;

    AppConfig appConfig;

    AnalyticsProvider analyticsProvider;

    String countryCode;

    NetworkProvider networkProvider;

    public ImplBuilder() {
    }

    @Override
    public LoginComponent build() {
      // loginModule has no setter on the Builder interface, so it is normally null here and gets a
      // default instance.
      if (loginModule == null) {
       this.loginModule = new LoginModule();
      }
      // Checks run in a fixed order and stop at the first missing value. For example, with both
      // networkProvider and context unset, only the NetworkProvider message is thrown.
      if (networkProvider == null) {
        throw new IllegalStateException(NetworkProvider.class.getCanonicalName() + " must be set");
      }
      // The message names the type, not the setter, so a missing countryCode reports
      // "java.lang.String must be set".
      if (countryCode == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      if (analyticsProvider == null) {
        throw new IllegalStateException(AnalyticsProvider.class.getCanonicalName() + " must be set");
      }
      if (appConfig == null) {
        throw new IllegalStateException(AppConfig.class.getCanonicalName() + " must be set");
      }
      if (configProvider == null) {
        throw new IllegalStateException(ConfigProvider.class.getCanonicalName() + " must be set");
      }
      if (storageProvider == null) {
        throw new IllegalStateException(StorageProvider.class.getCanonicalName() + " must be set");
      }
      // maxRetry and timeout both report "java.lang.Integer must be set", and showSocialLogin and
      // enableCache both report the Boolean message, so the text alone does not identify the
      // skipped setter.
      if (maxRetry == null) {
        throw new IllegalStateException(Integer.class.getCanonicalName() + " must be set");
      }
      if (showSocialLogin == null) {
        throw new IllegalStateException(Boolean.class.getCanonicalName() + " must be set");
      }
      if (serviceProvider == null) {
        throw new IllegalStateException(ServiceProvider.class.getCanonicalName() + " must be set");
      }
      if (timeout == null) {
        throw new IllegalStateException(Integer.class.getCanonicalName() + " must be set");
      }
      if (enableCache == null) {
        throw new IllegalStateException(Boolean.class.getCanonicalName() + " must be set");
      }
      if (context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      if (facebookManager == null) {
        throw new IllegalStateException(FacebookManager.class.getCanonicalName() + " must be set");
      }
      // The constructor copies the field values, so changing this builder after build() does not
      // affect the returned component.
      return new LoginComponentImpl(this);
    }

    @Override

    public Builder appConfig(AppConfig appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    @Override

    public Builder maxRetry(int maxRetry) {
      // The int is autoboxed before the check, so the check cannot fail; the assignment still
      // marks maxRetry as set, even for 0.
      this.maxRetry = Preconditions.checkNotNull(maxRetry);
      return this;
    }

    @Override

    public Builder storageProvider(StorageProvider storageProvider) {
      this.storageProvider = Preconditions.checkNotNull(storageProvider);
      return this;
    }

    @Override

    public Builder networkProvider(NetworkProvider networkProvider) {
      this.networkProvider = Preconditions.checkNotNull(networkProvider);
      return this;
    }

    @Override
    public Builder timeout(int timeout) {
      this.timeout = Preconditions.checkNotNull(timeout);
      return this;
    }

    @Override

    public Builder facebookManager(FacebookManager facebookManager) {
      this.facebookManager = Preconditions.checkNotNull(facebookManager);
      return this;
    }

    @Override

    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override

    public Builder countryCode(String countryCode) {
      this.countryCode = Preconditions.checkNotNull(countryCode);
      return this;
    }

    @Override

    public Builder analyticsProvider(AnalyticsProvider analyticsProvider) {
      this.analyticsProvider = Preconditions.checkNotNull(analyticsProvider);
      return this;
    }

    @Override

    public Builder showSocialLogin(boolean showSocialLogin) {
      // A false argument still counts as set, because the boxed Boolean is non-null.
      this.showSocialLogin = Preconditions.checkNotNull(showSocialLogin);
      return this;
    }

    @Override

    public Builder serviceProvider(ServiceProvider serviceProvider) {
      this.serviceProvider = Preconditions.checkNotNull(serviceProvider);
      return this;
    }

    @Override

    public Builder configProvider(ConfigProvider configProvider) {
      this.configProvider = Preconditions.checkNotNull(configProvider);
      return this;
    }

    @Override
    public Builder enableCache(boolean enableCache) {
      // Calling a setter again overwrites the earlier value; the last call before build() wins.
      this.enableCache = Preconditions.checkNotNull(enableCache);
      return this;
    }
  }
}
