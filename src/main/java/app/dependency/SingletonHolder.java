/*
 * Keeps one ServiceGraphBuilder per process, created on the first getInstance call; later calls
 * return that builder and ignore their context argument.
 */
package app.dependency;

import android.content.Context;

/**
 * Holds one shared {@link ServiceGraphBuilder}, created lazily from the application context.
 */
public final class SingletonHolder {

    public static final SingletonHolder holder = new SingletonHolder();
    public ServiceGraphBuilder instance = null;

    public SingletonHolder() {
    }

    public static ServiceGraphBuilder getInstance(Context context) {
        // Locking on the holder makes the null check and the creation one step, so concurrent
        // first calls all receive the same builder.
        synchronized (SingletonHolder.holder) {
            if (holder.instance == null) {
                Context mContext;
                // Prefers the application context and falls back to the given context only when it
                // is null.
                if (context.getApplicationContext() != null) {
                    mContext = context.getApplicationContext();
                } else {
                    mContext = context;
                }

                holder.instance = new ServiceGraphBuilder(mContext);
            }

            return holder.instance;
        }
    }
}
