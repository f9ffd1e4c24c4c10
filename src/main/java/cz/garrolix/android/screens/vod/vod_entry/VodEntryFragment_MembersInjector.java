/*
 * Fills a VodEntryFragment's injected fields from six Dagger providers held by this injector. The
 * constructor, or the static create factory, stores the providers, and injectMembers copies them
 * into the fragment. The presenter and adapter fields receive the Provider objects themselves, so
 * the fragment obtains those instances later by calling get(). The other four fields are resolved
 * here with a single get() call each. Each static inject method performs one of these six
 * assignments in the same way, for callers that set a single field.
 */
package cz.garrolix.android.screens.vod.vod_entry;

import android.view.LayoutInflater;

import cz.garrolix.android.screens.vod.vod_entries.VodEntriesAdapter;
import cz.garrolix.android.util.AndroidVersionUtil;
import cz.garrolix.android.util.Validator;
import cz.garrolix.android.util.WebPageOpenUiHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VodEntryFragment_MembersInjector implements MembersInjector<VodEntryFragment> {
    private final Provider<VodEntryPresenter> mVodEntryPresenterProvider;
    private final Provider<VodEntriesAdapter> mVodCategoryEntriesAdapterProvider;
    private final Provider<Validator> mValidatorProvider;
    private final Provider<LayoutInflater> mLayoutInflaterProvider;
    private final Provider<AndroidVersionUtil> mAndroidVersionUtilProvider;
    private final Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider;

    public VodEntryFragment_MembersInjector(Provider<VodEntryPresenter> mVodEntryPresenterProvider,
                                            Provider<VodEntriesAdapter> mVodCategoryEntriesAdapterProvider,
                                            Provider<Validator> mValidatorProvider,
                                            Provider<LayoutInflater> mLayoutInflaterProvider,
                                            Provider<AndroidVersionUtil> mAndroidVersionUtilProvider,
                                            Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
        // stored silently and only fails with a NullPointerException when injectMembers calls
        // get() on it.
        assert mVodEntryPresenterProvider != null;
        this.mVodEntryPresenterProvider = mVodEntryPresenterProvider;
        assert mVodCategoryEntriesAdapterProvider != null;
        this.mVodCategoryEntriesAdapterProvider = mVodCategoryEntriesAdapterProvider;
        assert mValidatorProvider != null;
        this.mValidatorProvider = mValidatorProvider;
        assert mLayoutInflaterProvider != null;
        this.mLayoutInflaterProvider = mLayoutInflaterProvider;
        assert mAndroidVersionUtilProvider != null;
        this.mAndroidVersionUtilProvider = mAndroidVersionUtilProvider;
        assert mWebPageOpenUiHelperProvider != null;
        this.mWebPageOpenUiHelperProvider = mWebPageOpenUiHelperProvider;
    }

    /**
     * Adds nothing beyond the constructor; each call builds a new injector around the same six
     * providers.
     */
    public static MembersInjector<VodEntryFragment> create(Provider<VodEntryPresenter> mVodEntryPresenterProvider,
                                                           Provider<VodEntriesAdapter> mVodCategoryEntriesAdapterProvider,
                                                           Provider<Validator> mValidatorProvider,
                                                           Provider<LayoutInflater> mLayoutInflaterProvider,
                                                           Provider<AndroidVersionUtil> mAndroidVersionUtilProvider,
                                                           Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider) {
        return new VodEntryFragment_MembersInjector(mVodEntryPresenterProvider,
                mVodCategoryEntriesAdapterProvider,
                mValidatorProvider,
                mLayoutInflaterProvider,
                mAndroidVersionUtilProvider,
                mWebPageOpenUiHelperProvider);
    }

    @Override
    public void injectMembers(VodEntryFragment instance) {
        // The check comes before any field is written, so a null fragment fails with this message
        // instead of failing partway through the assignments.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fragment is handed the providers, not instances, so nothing is resolved for these
        // two fields at injection time; what each later get() returns depends on how the provider
        // is bound.
        instance.mVodEntryPresenterProvider = mVodEntryPresenterProvider;
        instance.mVodCategoryEntriesAdapterProvider = mVodCategoryEntriesAdapterProvider;
        // get() is called once per injection, so these four fields keep whatever instance the
        // provider returned at this moment.
        instance.mValidator = mValidatorProvider.get();
        instance.mLayoutInflater = mLayoutInflaterProvider.get();
        instance.mAndroidVersionUtil = mAndroidVersionUtilProvider.get();
        instance.mWebPageOpenUiHelper = mWebPageOpenUiHelperProvider.get();
    }

    /**
     * No null check on instance here, unlike injectMembers; a null fragment fails with a plain
     * NullPointerException on the field write.
     */
    public static void injectMVodEntryPresenterProvider(VodEntryFragment instance, Provider<VodEntryPresenter> mVodEntryPresenterProvider) {
        instance.mVodEntryPresenterProvider = mVodEntryPresenterProvider;
    }

    public static void injectMVodCategoryEntriesAdapterProvider(VodEntryFragment instance, Provider<VodEntriesAdapter> mVodCategoryEntriesAdapterProvider) {
        instance.mVodCategoryEntriesAdapterProvider = mVodCategoryEntriesAdapterProvider;
    }

    /**
     * Unlike the two provider-field helpers above, this one resolves the provider immediately and
     * stores the instance.
     */
    public static void injectMValidator(VodEntryFragment instance, Provider<Validator> mValidatorProvider) {
        instance.mValidator = mValidatorProvider.get();
    }

    public static void injectMLayoutInflater(VodEntryFragment instance, Provider<LayoutInflater> mLayoutInflaterProvider) {
        instance.mLayoutInflater = mLayoutInflaterProvider.get();
    }

    public static void injectMAndroidVersionUtil(VodEntryFragment instance, Provider<AndroidVersionUtil> mAndroidVersionUtilProvider) {
        instance.mAndroidVersionUtil = mAndroidVersionUtilProvider.get();
    }

    public static void injectMWebPageOpenUiHelper(VodEntryFragment instance, Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider) {
        instance.mWebPageOpenUiHelper = mWebPageOpenUiHelperProvider.get();
    }
}
