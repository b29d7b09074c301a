/*
 * Hands out image request managers scoped to the context a load starts from. Calls made off the
 * main thread, or with an application context, share one lazily built application-wide manager. An
 * activity instead gets a manager stored on a headless fragment added under a fixed tag, so the
 * manager follows that fragment's lifecycle. A FragmentActivity uses the support fragment manager
 * and any other activity uses the platform one. Fragment commits are not applied at once, so fresh
 * fragments are kept in per-manager pending maps until a message sent to this main-looper handler
 * removes each entry.
 */
package o;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.util.Util;

public final class RequestManagerRetriever implements Handler.Callback {
    /**
     * Used when the constructor receives a null factory. It builds a plain ImageRequestManager
     * from the given parts.
     */
    private static final RequestManagerFactory DEFAULT_FACTORY = new RequestManagerFactory() {
        @Override // o.RequestManagerRetriever.RequestManagerFactory
        public final ImageRequestManager build(com.bumptech.glide.Glide glide, PageFlowListener pageFlowListener, RequestManagerTreeNode treeNode, Context context) {
            return new ImageRequestManager(glide, pageFlowListener, treeNode, context);
        }
    };
    private final Handler handler;
    /**
     * Volatile so that the double-checked lazy build in getApplicationManager publishes a fully
     * built manager to other threads.
     */
    private volatile ImageRequestManager requestManager;
    /**
     * Fragments that have been committed but may not yet be findable by tag, keyed by their
     * fragment manager. Entries are added on commit and removed in handleMessage.
     */
    private Map<FragmentManager, RequestManagerFragment> pendingRequestManagerFragments = new HashMap();
    private Map<androidx.fragment.app.FragmentManager, com.bumptech.glide.manager.SupportRequestManagerFragment> pendingSupportRequestManagerFragments = new HashMap();
    private final RequestManagerFactory factory;

    public interface RequestManagerFactory {
        ImageRequestManager build(com.bumptech.glide.Glide glide, PageFlowListener pageFlowListener, RequestManagerTreeNode treeNode, Context context);
    }

    public RequestManagerRetriever(RequestManagerFactory requestManagerFactory, FlagRegistry flagRegistry) {
        new ScratchMap();
        new ScratchMap();
        new Bundle();
        this.factory = requestManagerFactory == null ? DEFAULT_FACTORY : requestManagerFactory;
        // The handler is bound to the main looper with this object as its callback, so pending-map
        // cleanup always runs on the main thread.
        this.handler = new Handler(Looper.getMainLooper(), this);
        if (ConfigState.supported && ConfigState.required) {
            flagRegistry.flags.containsKey(LoaderBuilder.Flag.class);
        }
    }

    private ImageRequestManager getApplicationManager(Context context) {
        // Double-checked locking: the unlocked check keeps the common path free of the lock, and
        // the second check under the lock stops two threads from each building a manager.
        if (this.requestManager == null) {
            synchronized (this) {
                if (this.requestManager == null) {
                    // Built from the application context, never from the caller's own context.
                    this.requestManager = this.factory.build(com.bumptech.glide.Glide.get(context.getApplicationContext()), new ApplicationLifecycle(), new EmptyTreeNode(), context.getApplicationContext());
                }
            }
        }
        return this.requestManager;
    }

    public final ImageRequestManager get(Context context) {
        if (context != null) {
            // Fragment lookups happen only on the main thread and only for contexts that are not
            // an Application. Every other case falls through to the application-wide manager.
            if (Util.isOnMainThread() && !(context instanceof Application)) {
                // FragmentActivity is checked before Activity, so the support-fragment path wins for a
                // class that is both.
                if (context instanceof FragmentActivity) {
                    return getFromActivityHost((FragmentActivity) context);
                }
                if (context instanceof Activity) {
                    return getFromActivity((Activity) context);
                }
                // A wrapper, such as a themed wrapper around an activity, is unwrapped one level
                // and retried until an activity is found. A wrapper whose base has no application
                // context drops to the application manager instead.
                if ((context instanceof ContextWrapper) && ((ContextWrapper) context).getBaseContext().getApplicationContext() != null) {
                    return get(((ContextWrapper) context).getBaseContext());
                }
            }
            return getApplicationManager(context);
        }
        throw new IllegalArgumentException("You cannot start a load on a null Context");
    }

    private ImageRequestManager getFromActivityHost(FragmentActivity hostActivity) {
        // A background caller is redirected through get, which on a background thread goes
        // straight to the application manager.
        if (Util.isOnBackgroundThread()) {
            return get(hostActivity.getApplicationContext());
        }
        // Activity.isDestroyed exists only from API 17, so older releases skip the check. On newer
        // releases a destroyed activity throws.
        if (Build.VERSION.SDK_INT < 17 || !hostActivity.isDestroyed()) {
            // isActivityAlive decides whether a newly built manager is started immediately.
            return getFromSupportFragment(hostActivity, hostActivity.getSupportFragmentManager(), null, isActivityAlive(hostActivity));
        }
        throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
    }

    private ImageRequestManager getFromActivity(Activity activity) {
        if (Util.isOnBackgroundThread()) {
            return get(activity.getApplicationContext());
        }
        if (activity instanceof FragmentActivity) {
            return getFromActivityHost((FragmentActivity) activity);
        }
        if (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed()) {
            return getFromFragment(activity, activity.getFragmentManager(), null, isActivityAlive(activity));
        }
        throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
    }

    final RequestManagerFragment getRequestManagerFragment(FragmentManager fragmentManager, Fragment fragment) {
        // The lookup order is the committed fragment by tag, then one still pending for this
        // manager, then a new one. This means repeated calls made before the commit is applied
        // never add a second fragment.
        RequestManagerFragment requestManagerFragment = (RequestManagerFragment) fragmentManager.findFragmentByTag("com.bumptech.glide.manager");
        if (requestManagerFragment != null) {
            return requestManagerFragment;
        }
        RequestManagerFragment requestManagerFragment2 = this.pendingRequestManagerFragments.get(fragmentManager);
        if (requestManagerFragment2 != null) {
            return requestManagerFragment2;
        }
        RequestManagerFragment requestManagerFragment3 = new RequestManagerFragment();
        requestManagerFragment3.parentFragmentHint = fragment;
        if (fragment != null && fragment.getActivity() != null) {
            requestManagerFragment3.registerWithActivity(fragment.getActivity());
        }
        // The fragment is recorded as pending before the commit, because commitAllowingStateLoss
        // only schedules the add and findFragmentByTag misses the fragment until that runs.
        this.pendingRequestManagerFragments.put(fragmentManager, requestManagerFragment3);
        fragmentManager.beginTransaction().add(requestManagerFragment3, "com.bumptech.glide.manager").commitAllowingStateLoss();
        // Message what 1 targets the platform pending map. It is queued on the main looper behind
        // the commit's scheduled work, so the entry is dropped after the add has been applied.
        this.handler.obtainMessage(1, fragmentManager).sendToTarget();
        return requestManagerFragment3;
    }

    @Deprecated
    private ImageRequestManager getFromFragment(Context context, FragmentManager fragmentManager, Fragment fragment, boolean z) {
        RequestManagerFragment requestManagerFragment = getRequestManagerFragment(fragmentManager, fragment);
        // There is one manager per fragment: it is built on first request using the fragment's
        // lifecycle and tree node, stored on the fragment, and reused afterwards.
        ImageRequestManager imageRequestManager = requestManagerFragment.requestManager;
        if (imageRequestManager == null) {
            imageRequestManager = this.factory.build(com.bumptech.glide.Glide.get(context), requestManagerFragment.lifecycle, requestManagerFragment.treeNode, context);
            // The new manager is started immediately only if the activity is not finishing;
            // otherwise it is left unstarted here.
            if (z) {
                imageRequestManager.onStart();
            }
            requestManagerFragment.requestManager = imageRequestManager;
        }
        return imageRequestManager;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity or a non-wrapper is reached. Returns true
     * when no activity is found or the activity is not finishing. For example, a wrapper around a
     * finishing activity gives false, while an application context gives true.
     */
    private static boolean isActivityAlive(Context context) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            if (context instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                while (true) {
                    if (baseContext instanceof Activity) {
                        activity = (Activity) baseContext;
                        break;
                    }
                    if (!(baseContext instanceof ContextWrapper)) {
                        break;
                    }
                    baseContext = ((ContextWrapper) baseContext).getBaseContext();
                }
            }
        }
        return activity == null || !activity.isFinishing();
    }

    public final com.bumptech.glide.manager.SupportRequestManagerFragment getSupportRequestManagerFragment(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        com.bumptech.glide.manager.SupportRequestManagerFragment supportRequestManagerFragment = (com.bumptech.glide.manager.SupportRequestManagerFragment) fragmentManager.findFragmentByTag("com.bumptech.glide.manager");
        if (supportRequestManagerFragment == null) {
            supportRequestManagerFragment = this.pendingSupportRequestManagerFragments.get(fragmentManager);
            if (supportRequestManagerFragment == null) {
                supportRequestManagerFragment = new com.bumptech.glide.manager.SupportRequestManagerFragment();
                supportRequestManagerFragment.setParentFragmentHint(fragment);
                this.pendingSupportRequestManagerFragments.put(fragmentManager, supportRequestManagerFragment);
                FragmentTransactionCompat transaction = new FragmentTransactionBuilder(fragmentManager);
                // Performs the same add as the platform path, using the compat transaction builder
                // under the same tag.
                transaction.addOperation(0, supportRequestManagerFragment, "com.bumptech.glide.manager", 1);
                transaction.commit();
                // Message what 2 targets the support pending map.
                this.handler.obtainMessage(2, fragmentManager).sendToTarget();
            }
        }
        return supportRequestManagerFragment;
    }

    private ImageRequestManager getFromSupportFragment(Context context, androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment, boolean z) {
        com.bumptech.glide.manager.SupportRequestManagerFragment supportRequestManagerFragment = getSupportRequestManagerFragment(fragmentManager, fragment);
        // Mirrors getFromFragment for support fragments: the fragment's manager is reused, or a
        // new one is built, optionally started, and stored.
        ImageRequestManager requestManager = supportRequestManagerFragment.getRequestManager();
        if (requestManager == null) {
            requestManager = this.factory.build(com.bumptech.glide.Glide.get(context), supportRequestManagerFragment.getGlideLifecycle(), supportRequestManagerFragment.getRequestManagerTreeNode(), context);
            if (z) {
                requestManager.onStart();
            }
            supportRequestManagerFragment.setRequestManager(requestManager);
        }
        return requestManager;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        Object obj;
        // what 1 clears the platform pending entry and what 2 clears the support one, both
        // returning true as handled. Any other message returns false and is left unconsumed.
        int i = message.what;
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            obj = (androidx.fragment.app.FragmentManager) message.obj;
            this.pendingSupportRequestManagerFragments.remove(obj);
            return true;
        }
        obj = (FragmentManager) message.obj;
        this.pendingRequestManagerFragments.remove(obj);
        return true;
    }
}
