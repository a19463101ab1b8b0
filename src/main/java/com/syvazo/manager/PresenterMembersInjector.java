/*
 * Fills the package-private canvassSource and preferences fields of a ResidentialUnitPresenter
 * from two Dagger providers, which is why it sits in the presenter's package.
 */
package com.syvazo.manager;

import com.syvazo.api.CanvassSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<ResidentialUnitPresenter> {

    private final Provider<CanvassSource> canvassSourceProvider;
    private final Provider<AppPreferences> preferencesProvider;

    public PresenterMembersInjector(Provider<CanvassSource> canvassSourceProvider,
                                    Provider<AppPreferences> preferencesProvider) {
        this.canvassSourceProvider = canvassSourceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<ResidentialUnitPresenter>
    create(Provider<CanvassSource> canvassSourceProvider, Provider<AppPreferences> preferencesProvider) {
        return new PresenterMembersInjector(canvassSourceProvider, preferencesProvider);
    }

    /**
     * Each call asks both providers again, so sharing depends on their scopes; a null target fails
     * fast with NullPointerException.
     */
    @Override
    public void injectMembers(ResidentialUnitPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.canvassSource = canvassSourceProvider.get();
            instance.preferences = preferencesProvider.get();
        }
    }
}
