/*
 * Builds the filter screen's dependency graph and injects it into a FilterActivity. The Builder
 * collects a required BrowseComponent and an optional FilterModule. initialize then chains three
 * providers: a BrowseHolder read from the browse component feeds the module's presenter factory,
 * which feeds the members injector that sets the activity's presenter field. Instances come only
 * from build, since the constructor is private.
 */
package com.welvenor.android.adio.browse.filter;

import com.welvenor.android.adio.browse.BrowseComponent;
import com.welvenor.android.adio.browse.BrowseHolder;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFilterComponent implements FilterComponent {
    private MembersInjector<FilterActivity> membersInjector;

    private Provider<BrowseHolder> browseComponentProvider;

    private Provider<FilterContract.Presenter> presenterProvider;

    private DaggerFilterComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Created first because the presenter factory below takes it as an argument; it asks the
        // browse component for a holder on every get rather than keeping one.
        this.browseComponentProvider =
                new BrowseComponentProvider(builder.browseComponent);

        this.presenterProvider =
                FilterModuleProvidePresenterFactory.create(
                        builder.filterModule, browseComponentProvider);

        // Last in the chain, so each inject call reaches the presenter factory and, through it,
        // the browse component.
        this.membersInjector =
                FilterActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(FilterActivity filterActivity) {
        membersInjector.injectMembers(filterActivity);
    }

    public static final class Builder {
        private FilterModule filterModule;
        private BrowseComponent browseComponent;

        private Builder() {}

        public FilterComponent build() {
            // A missing module is replaced with a new default one, but a missing browse component
            // fails here, so no component is built without one.
            if (filterModule == null) {
                this.filterModule = new FilterModule();
            }
            if (browseComponent == null) {
                throw new IllegalStateException(
                        BrowseComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFilterComponent(this);
        }

        public Builder filterModule(FilterModule filterModule) {
            this.filterModule = Preconditions.checkNotNull(filterModule);
            return this;
        }

        public Builder browseComponent(BrowseComponent browseComponent) {
            this.browseComponent = Preconditions.checkNotNull(browseComponent);
            return this;
        }
    }

    private static class BrowseComponentProvider implements Provider<BrowseHolder> {
        private final BrowseComponent browseComponent;

        BrowseComponentProvider(BrowseComponent browseComponent) {
            this.browseComponent = browseComponent;
        }

        @Override
        public BrowseHolder get() {
            // A null holder from the browse component becomes a NullPointerException with this
            // message, so the presenter factory never receives null.
            return Preconditions.checkNotNull(
                    browseComponent.browseHolder(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
