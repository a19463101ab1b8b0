package com.syvazo.manager;

import com.syvazo.api.CanvassSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of ResidentialUnitPresenter. It can assign them directly because
 * they are package-private and this class is in the same package.
 */
public final class PresenterMembersInjector implements MembersInjector<ResidentialUnitPresenter> {

    private final Provider<CanvassSource> canvassSourceProvider;
    /**
     * Despite its name, this provider supplies AppPreferences, not a view.
     */
    private final Provider<AppPreferences> viewProvider;

    public PresenterMembersInjector(Provider<CanvassSource> canvassSourceProvider,
                                    Provider<AppPreferences> viewProvider) {
        this.canvassSourceProvider = canvassSourceProvider;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<ResidentialUnitPresenter>
    create(Provider<CanvassSource> canvassSourceProvider, Provider<AppPreferences> viewProvider) {
        return new PresenterMembersInjector(canvassSourceProvider, viewProvider);
    }

    @Override
    public void injectMembers(ResidentialUnitPresenter instance) {
        // A null target is rejected with NullPointerException, and nothing is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.canvassSource = canvassSourceProvider.get();
            instance.preferences = viewProvider.get();
        }
    }
}
