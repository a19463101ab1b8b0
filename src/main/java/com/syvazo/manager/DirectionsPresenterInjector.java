/*
 * Fills the package-private canvassSource and application fields of a DirectionsPresenter from two
 * Dagger providers, which is why it sits in the presenter's package.
 */
package com.syvazo.manager;

import android.app.Application;

import com.syvazo.api.CanvassSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectionsPresenterInjector implements MembersInjector<DirectionsPresenter> {

    private final Provider<CanvassSource> canvassSourceProvider;
    private final Provider<Application> applicationProvider;

    public DirectionsPresenterInjector(Provider<CanvassSource> canvassSourceProvider,
                                    Provider<Application> applicationProvider) {
        this.canvassSourceProvider = canvassSourceProvider;
        this.applicationProvider = applicationProvider;

    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<DirectionsPresenter>
    create(Provider<CanvassSource> canvassSourceProvider, Provider<Application> applicationProvider) {
        return new DirectionsPresenterInjector(canvassSourceProvider, applicationProvider);

    }

    @Override
    public void injectMembers(DirectionsPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.canvassSource = canvassSourceProvider.get();
            instance.application = applicationProvider.get();

        }

    }

}
