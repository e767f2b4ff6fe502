/*
 * Wraps ServiceSkillModule.provideServiceSkillService as a Dagger Factory, feeding it a Retrofit
 * drawn from a provider each time get() runs and turning a null result into a
 * NullPointerException.
 */
package com.normetix.business.serviceskill.injection;

import com.normetix.api.service.ServiceSkillService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceSkillModule_ProvideServiceSkillServiceFactory
    implements Factory<ServiceSkillService> {
  private final ServiceSkillModule module;

  /**
   * Supplies the Retrofit handed to the module; the factory never stores the Retrofit itself.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServiceSkillModule_ProvideServiceSkillServiceFactory(
      ServiceSkillModule module, Provider<Retrofit> retrofitProvider) {
    // Null checks depend on assertions being enabled at runtime; without them nothing stops a null
    // module here.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceSkillService get() {
    // A fresh provider lookup and module call happen on every get(), so repeated calls return the
    // same object only if the module or provider arranges that.
    return Preconditions.checkNotNull(
        module.provideServiceSkillService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceSkillService> create(
      ServiceSkillModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceSkillModule_ProvideServiceSkillServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceSkillModule#provideServiceSkillService(Retrofit)}. */
  public static ServiceSkillService proxyProvideServiceSkillService(
      ServiceSkillModule instance, Retrofit retrofit) {
    // Bypasses Preconditions, so a null from the module reaches the caller.
    return instance.provideServiceSkillService(retrofit);
  }
}
