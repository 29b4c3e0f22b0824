/*
 * Builds the ServiceComponent graph from a stored Context, and uses that context's PackageManager
 * to answer two package questions. createComponent wraps the context in one InstanceHolder and
 * wires it into audio players, factories and providers. It reuses one sharedProvider in several
 * slots and stores the resulting providers on a new ServiceComponent, so each call builds a fresh
 * graph. getPackageInfo2 and isCallerInstantApp query the PackageManager of that same context. The
 * context must be set, by the constructor or the field, before any method runs.
 */
package app.dependency;

import answer.SubmitAnswersTask;

import serviceconnection.ServiceParams;

import app.support.DexInstallHelper;

import util.CollectionUtils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import audio.AudioPlayer;

import component.KeyboardFocusEffect;
import component.ServiceComponent;

import composite.CompositeFactory;

import factory.SelectingFactory;

import inject.CachedProvider;
import inject.InstanceHolder;

import providers.ValueProvider;

import widget.ButtonLabels;

/**
 * Holds a context and builds the {@link ServiceComponent} graph from it.
 */
public final class ServiceGraphBuilder {

    /**
     * Public and mutable; the no-arg constructor leaves it null, and createComponent checks it at
     * call time while the other methods dereference it directly.
     */
    public Context context;

    public ServiceGraphBuilder() {
    }

    public ServiceGraphBuilder(Context context) {
        this.context = context;
    }

    public ServiceComponent createComponent() {
        // Fails fast with an IllegalStateException naming the Context class rather than building a
        // graph around a null context.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }

        ServiceComponent component = new ServiceComponent();
        component.effectProvider = CachedProvider.of(KeyboardFocusEffect.INSTANCE);
        InstanceHolder contextHolder = new InstanceHolder(context);
        component.contextHolder = contextHolder;
        ButtonLabels contextLabels = new ButtonLabels(contextHolder, 0);
        component.playerProvider = CachedProvider.of(new AudioPlayer(21, contextHolder, false, contextLabels));
        // Reads back the holder stored on the component, so every ButtonLabels, player and factory
        // below shares one context holder.
        InstanceHolder contextHolder2 = component.contextHolder;
        ButtonLabels labelsTwo = new ButtonLabels(contextHolder2, 2);
        ButtonLabels labelsOne = new ButtonLabels(contextHolder2, 1);
        // This one provider goes to the selecting factory, twice to the composite factory, into
        // three params slots and twice to the submit task.
        ValueProvider sharedProvider = CachedProvider.of(new AudioPlayer(29, labelsTwo, false, labelsOne));
        component.sharedProvider = sharedProvider;
        DexInstallHelper installHelper = new DexInstallHelper(3);
        InstanceHolder contextHolder3 = component.contextHolder;
        SelectingFactory selectingFactory = new SelectingFactory(contextHolder3, sharedProvider, 17, installHelper);
        ValueProvider effectProvider = component.effectProvider;
        ValueProvider playerProvider = component.playerProvider;
        CompositeFactory compositeFactory = new CompositeFactory(effectProvider, playerProvider, selectingFactory, sharedProvider, sharedProvider);
        ServiceParams params = new ServiceParams();
        params.contextHolder = contextHolder3;
        params.playerProvider = playerProvider;
        params.sharedProvider = sharedProvider;
        params.selectingFactory = selectingFactory;
        params.effectProvider = effectProvider;
        params.auxProvider = sharedProvider;
        params.spareProvider = sharedProvider;
        SubmitAnswersTask submitTask = new SubmitAnswersTask(effectProvider, sharedProvider, selectingFactory, sharedProvider, 22);
        // Only this outer SelectingFactory becomes the component's service provider; it combines
        // the composite factory, params and submit task, and each of those three holds the inner
        // selectingFactory.
        component.serviceProvider = CachedProvider.of(
                new SelectingFactory(compositeFactory, params, 8, submitTask));

        return component;
    }

    /**
     * Takes flags before the package name, the reverse of PackageManager.getPackageInfo, and lets
     * NameNotFoundException propagate when the package is absent.
     */
    public PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        Context appContext;
        // A call from this same process is answered about this app itself; other callers are
        // looked up by uid, but only when CollectionUtils.supportsInstantApps returns true.
        if (Binder.getCallingUid() == Process.myUid()) {
            appContext = context;
            return DialogStyler.isInstantApp(appContext);
        } else if (CollectionUtils.supportsInstantApps()) {
            appContext = context;
            String name = appContext.getPackageManager().getNameForUid(
                    Binder.getCallingUid());
            // getNameForUid returns null for an unknown uid, and that case falls through to false.
            if (name != null) {
                return appContext.getPackageManager()
                        .isInstantApp(name);
            }
        }
        return false;
    }
}
