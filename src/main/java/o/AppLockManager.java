/*
 * Coordinates the app lock screens through one shared manager instance. show reads a boolean
 * preference via readPreferenceFlag, whose key is produced at runtime by decodeKey; when that flag
 * is false it opens the set-lock or show-lock dialog fragment under the single tag
 * "app_lock_fragment". Lock properties arrive through registerCallback and are stored by
 * storeProperties, so initProperties has to run before getProperties, which throws while nothing
 * is stored. handleReset checks a reset token against the stored reset code for the current
 * account and, on a match, clears the code and puts a fresh set-lock screen in place. A listener
 * given to setListener is called at most once and then dropped when the lock is dismissed.
 */
package o;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.AccountSettings;
import common.ViewUtils;

import com.prirero.android.intents.ResetAppLockIntent;
import com.prirero.android.lock.app.set.SetLockFragment;
import com.prirero.android.lock.app.show.ShowLockFragment;
import com.prirero.android.lock.app.show.ShowLockFragmentKt;
import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;

public class AppLockManager implements AppLockController {
    /**
     * Tables and keys below are read only by decodeKey and decodeText and take no part in the lock
     * logic itself.
     */
    private static short[] shortTable;
    public static final byte[] byteTable = new byte[]{};
    public static final int seedValue = 113;
    private static int stateA = 0;
    private static int stateB = 1;
    private static int flagA = 0;
    private static int flagB = 1;
    private static int keyA = 964373856;
    private static int keyB = -1171973645;
    private static byte[] dataBytes = new byte[]{};
    private static int keyC = 304509423;
    /**
     * Replaced by setListener and set back to null by clearListener right after it is notified.
     */
    private AppLockController.SetLockListener listener;
    /**
     * Stays null until the callback registered by initProperties delivers a value, and
     * getProperties throws while it is null. isLockActive treats null as "lock not active" instead
     * of throwing.
     */
    private LockProperties lockProperties;
    /**
     * Application context used to open the default shared preferences and to show the reset
     * toasts.
     */
    private MainApplication operation = MainApplication.instance;

    /**
     * Private, so Holder.INSTANCE is the only instance and every caller gets it through
     * getInstance.
     */
    private AppLockManager() {
    }

    /**
     * Static so the anonymous callback in initProperties can write the private field of the outer
     * instance. It returns the same properties it was given.
     */
    static LockProperties storeProperties(AppLockManager manager, LockProperties properties) {
        int counter = flagA + 85;
        flagB = counter % 128;
        int parity = counter % 2 == 0 ? 0 : 1;
        manager.lockProperties = properties;
        if (parity != 1) {
            int length = ((Object[]) null).length;
        }
        return properties;
    }

    /**
     * Returns the instance held by Holder, which the JVM creates the first time the holder class
     * is used.
     */
    public static AppLockManager getInstance() {
        int counter = flagA + 111;
        flagB = counter % 128;
        int parity = counter % 2;
        AppLockManager instance = Holder.INSTANCE;
        int next = flagA + 117;
        flagB = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return instance;
        }
        int junk = 61 / 0;
        return instance;
    }

    /**
     * Throws when fragmentManager is null and returns without showing anything when the preference
     * flag is true. Otherwise SHOW_SET_LOCK opens a SetLockFragment, SHOW_LOCK opens a
     * ShowLockFragment, and any other command shows nothing.
     */
    public final void show(LockCommand lockCommand, FragmentManager fragmentManager) {
        int counter = flagA + 71;
        flagB = counter % 128;
        int parity = counter % 2;
        if ((fragmentManager != null ? 1 : 0) != 1) {
            throw new RuntimeException("FragmentManager is NULL!");
        }
        int next = flagB + 25;
        flagA = next % 128;
        if ((next % 2 != 0 ? 69 : 5) != 5) {
            boolean flagSet = readPreferenceFlag();
            ((AppLockManager) null).superHashCode();
            if (flagSet) {
                return;
            }
        } else if (readPreferenceFlag()) {
            return;
        }
        int target;
        // Only SHOW_SET_LOCK yields 10. Every other command yields 92 and falls into the second
        // switch, where just SHOW_LOCK leads to a fragment; for example, any third enum value ends
        // the method with no dialog.
        switch (lockCommand) {
            case SHOW_SET_LOCK:
                target = 10;
                break;
            default:
                target = 92;
                break;
        }
        if (target != 92) {
            showFragment(fragmentManager, SetLockFragment.newInstance());
        } else {
            switch (lockCommand) {
                case SHOW_LOCK: {
                    int step = flagA + 81;
                    flagB = step % 128;
                    int stepParity = step % 2;
                    showFragment(fragmentManager, ShowLockFragment.newInstance());
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Reads a boolean from the default shared preferences under a key built by decodeKey and
     * returns false when the key is missing. A true value makes show return early and makes
     * isLockActive report false.
     */
    private boolean readPreferenceFlag() {
        int counter = flagB + 103;
        flagA = counter % 128;
        int parity = counter % 2;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(operation);
        byte xorMask = (byte) (-16777216 - Color.rgb(0, 0, 0));
        int lengthKey = TextUtils.getTrimmedLength("") - 56;
        int builderKey = 1476171786 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        short shift = (short) (TextUtils.indexOf("", '0', 0) + 1);
        int startKey = -727538889 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        Object[] decoded = new Object[1];
        // decodeKey writes its result into decoded[0], which the next line casts to String and
        // interns before using it as the preference key.
        decodeKey(xorMask, lengthKey, builderKey, shift, startKey, decoded);
        boolean value = sharedPreferences.getBoolean(((String) decoded[0]).intern(), false);
        int next = flagB + 59;
        flagA = next % 128;
        int nextParity = next % 2;
        return value;
    }

    /**
     * Registers only while no properties are stored, so calling it again after a value has arrived
     * does nothing. If the loader answers later, lockProperties stays null until the callback
     * runs.
     */
    public final void initProperties() {
        if (this.lockProperties == null) {
            registerCallback(new LockDataSource.Callback<LockProperties>() {
                @Override
                public final void onResult(LockProperties properties) {
                    AppLockManager.storeProperties(AppLockManager.this, properties);
                }
            });
            int counter = flagA + 55;
            flagB = counter % 128;
            int parity = counter % 2;
        }
        int counter = flagA + 81;
        flagB = counter % 128;
        if ((counter % 2 == 0 ? 0 : 1) != 1) {
            int junk = 40 / 0;
        }
    }

    /**
     * Returns the stored properties or throws a RuntimeException whose message tells the caller to
     * init the manager first.
     */
    public final LockProperties getProperties() {
        int counter = flagA + 71;
        flagB = counter % 128;
        int parity = counter % 2;
        LockProperties properties = lockProperties;
        int zero = 0;
        if ((properties != null ? 0 : 1) != 0) {
            throw new RuntimeException("AppLock properties are NULL, did you init AppLockManager ?");
        }
        int next = flagB + 69;
        flagA = next % 128;
        if ((next % 2 == 0 ? 1 : zero) != 1) {
            ((AppLockManager) null).superHashCode();
        }
        return properties;
    }

    /**
     * Hands the callback to the loader from ServiceLocator. It is static and does not touch any
     * instance, so only the callback decides where the result is stored.
     */
    public static void registerCallback(LockDataSource.Callback<LockProperties> callback) {
        int counter = flagA + 9;
        flagB = counter % 128;
        if ((counter % 2 == 0 ? 1 : 0) != 0) {
            ServiceLocator.getLockPropertiesLoader().readLockProperties(callback);
            ((AppLockManager) null).superHashCode();
        } else {
            ServiceLocator.getLockPropertiesLoader().readLockProperties(callback);
        }
    }

    /**
     * Does nothing when a fragment with the lock tag is already attached, so repeated show calls
     * don't stack a second dialog. Otherwise it attaches a one-time lifecycle observer and shows
     * the dialog under that tag.
     */
    private static void showFragment(FragmentManager fragmentManager, DialogFragment dialogFragment) {
        int counter = flagA + 123;
        flagB = counter % 128;
        int parity = counter % 2;
        int zero = 0;
        shown:
        {
            if ((parity == 0 ? 47 : 0) != 47) {
                if (hasFragment(fragmentManager)) {
                    break shown;
                }
            } else {
                boolean present = hasFragment(fragmentManager);
                int junk = 26 / 0;
                int found = present ? 1 : zero;
                if (found == 1) {
                    break shown;
                }
            }
            // The new fragment has no activity until it is attached: the keyboard is closed once it is created.
            dialogFragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_CREATE) {
                        // Removing the observer on the first ON_CREATE makes prepareActivity run
                        // once per dialog, even if the dialog later goes through the lifecycle
                        // again.
                        source.getLifecycle().removeObserver(this);
                        ShowLockFragmentKt.prepareActivity(dialogFragment.getActivity());
                    }
                }
            });
            // hasFragment and dismissFragment look up this same tag, so changing it here means
            // changing it in both of them.
            dialogFragment.show(fragmentManager, "app_lock_fragment");
        }
        int next = flagB + 27;
        flagA = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * True only when properties are stored, the preference flag is false and the properties report
     * the lock as enabled. For example, stored properties with isLockEnabled true but the flag set
     * give false, and a null lockProperties gives false without a call to readPreferenceFlag.
     */
    public final boolean isLockActive() {
        int counter = flagB + 115;
        flagA = counter % 128;
        int parity = counter % 2;
        int one = 1;
        boolean active;
        decided:
        {
            missing:
            {
                if (parity != 0) {
                    LockProperties properties = lockProperties;
                    ((AppLockManager) null).superHashCode();
                    int present = properties != null ? 1 : 0;
                    if (present != 1) {
                        break missing;
                    }
                } else {
                    LockProperties properties = lockProperties;
                    if (properties == null) {
                        break missing;
                    }
                }
                // The flag is checked before isLockEnabled, so a true flag skips the properties
                // call entirely.
                if (!readPreferenceFlag() && lockProperties.isLockEnabled()) {
                    active = true;
                    break decided;
                }
            }
            int step = flagB + 9;
            flagA = step % 128;
            int stepParity = step % 2;
            active = false;
        }
        int next = flagA + 117;
        flagB = next % 128;
        if ((next % 2 == 0 ? 0 : one) != 0) {
            return active;
        }
        int junk = 7 / 0;
        return active;
    }

    /** Whether the user has unlocked the app lock in this run of the app. */
    public static boolean isAuthenticated() {
        return core.AppLock.getInstance().getUnlocked();
    }

    /**
     * Looks at the loader's cached properties and not at this manager's field, so it can be true
     * before initProperties has stored anything here.
     */
    public static boolean hasSession() {
        int counter = flagB + 69;
        flagA = counter % 128;
        int parity = counter % 2;
        boolean present = (ServiceLocator.getLockPropertiesLoader().getCachedProperties() != null ? 18 : 51) == 18;
        int next = flagB + 69;
        flagA = next % 128;
        int nextParity = next % 2;
        return present;
    }

    /**
     * Reports whether the fragment manager currently holds any fragment tagged
     * "app_lock_fragment", whatever its class.
     */
    private static boolean hasFragment(FragmentManager fragmentManager) {
        int counter = flagB + 75;
        flagA = counter % 128;
        boolean present;
        if (counter % 2 != 0) {
            Fragment fragment = fragmentManager.findFragmentByTag("app_lock_fragment");
            int length = ((Object[]) null).length;
            int marker = fragment != null ? 86 : 83;
            if (marker != 83) {
                present = true;
            } else {
                present = false;
            }
        } else if ((fragmentManager.findFragmentByTag("app_lock_fragment") != null ? 25 : 63) == 25) {
            present = true;
        } else {
            present = false;
        }
        int next = flagA + 9;
        flagB = next % 128;
        int nextParity = next % 2;
        return present;
    }

    /**
     * Throws when fragmentManager is null. If no reset code is stored, the code belongs to another
     * account, or the token differs, it shows the "code expired" toast. Only an exact match clears
     * the stored code and swaps in a new set-lock screen.
     */
    public final void handleReset(ResetAppLockIntent resetAppLockIntent, FragmentManager fragmentManager) {
        int counter = flagA + 47;
        flagB = counter % 128;
        checked:
        {
            if ((counter % 2 == 0 ? 1 : 0) != 0) {
                int length = ((Object[]) null).length;
                if (fragmentManager == null) {
                    break checked;
                }
            } else if ((fragmentManager != null ? 1 : 0) != 1) {
                break checked;
            }
            // The localizer supplies the toast text for both failure paths below.
            ViewUtils.Localizer connectionStateStore = ServiceLocator.translations();
            int showExpired;
            // A missing stored code is checked first, because the account and token comparisons
            // further down read fields of the stored object.
            if ((AppLockStore.getResetAppCode() == null ? 1 : 0) != 0) {
                int step = flagA + 53;
                flagB = step % 128;
                if (step % 2 != 0) {
                    showExpired = 1;
                } else {
                    showExpired = 0;
                }
            } else {
                int step = flagB + 73;
                flagA = step % 128;
                int stepParity = step % 2;
                showExpired = 0;
            }
            if ((showExpired == 0 ? 17 : 68) != 17) {
                Toast.makeText(operation, connectionStateStore.translate("app_lock.forgot_password.code_expired"), 1).show();
                return;
            }
            int next = flagA + 33;
            flagB = next % 128;
            mismatch:
            {
                ResetAppCode stored;
                if ((next % 2 == 0 ? 50 : 97) != 50) {
                    stored = AppLockStore.getResetAppCode();
                    // A code saved for another account is refused even when the token matches,
                    // because the account check comes first.
                    if (!stored.accountId.equals(AccountSettings.getInstance().accountId())) {
                        break mismatch;
                    }
                } else {
                    stored = AppLockStore.getResetAppCode();
                    boolean sameAccount = stored.accountId.equals(AccountSettings.getInstance().accountId());
                    int junk = 61 / 0;
                    if (!sameAccount) {
                        break mismatch;
                    }
                }
                String code = resetAppLockIntent.token;
                // String equality is exact and case-sensitive, and the token is the receiver of
                // the call.
                int matches = code.equals(stored.code) ? 1 : 0;
                if (matches == 1) {
                    // Writes an empty string under "resetAppCode" in the "appLockPreferences"
                    // store before changing the screen, so the stored value no longer equals the
                    // token just used.
                    ServiceLocator.getPreferences("appLockPreferences").edit().putString("resetAppCode", "").apply();
                    dismissFragment(fragmentManager);
                    return;
                }
            }
            // Reached on an account mismatch or a token mismatch, and shows the same toast as the
            // missing-code case.
            Toast.makeText(operation, connectionStateStore.translate("app_lock.forgot_password.code_expired"), 1).show();
            int last = flagB + 83;
            flagA = last % 128;
            if (last % 2 != 0) {
                int junk = 60 / 0;
                return;
            }
            return;
        }
        // Reached only through the fragmentManager null checks at the start of the labelled block.
        throw new RuntimeException("FragmentManager is NULL!");
    }

    /**
     * Overwrites any earlier listener without notifying it, so only the latest one receives
     * onSetLockDismissed.
     */
    public final void setListener(AppLockController.SetLockListener setLockListener) {
        int counter = flagB + 111;
        flagA = counter % 128;
        int parity = counter % 2;
        listener = setLockListener;
        int next = flagB + 1;
        flagA = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Dismisses the tagged dialog if one is present, then always replaces the activity container
     * with a new SetLockFragment under the same tag. The cast assumes the tagged fragment is a
     * DialogFragment, which holds for fragments added by showFragment.
     */
    private static void dismissFragment(FragmentManager fragmentManager) {
        int counter = flagA + 95;
        flagB = counter % 128;
        dismissed:
        {
            Fragment fragment;
            if (counter % 2 == 0) {
                fragment = fragmentManager.findFragmentByTag("app_lock_fragment");
                int junk = 15 / 0;
                int present = fragment != null ? 1 : 0;
                if (present != 1) {
                    break dismissed;
                }
            } else {
                fragment = fragmentManager.findFragmentByTag("app_lock_fragment");
                if ((fragment != null ? 72 : 64) != 72) {
                    break dismissed;
                }
            }
            int step = flagA + 125;
            flagB = step % 128;
            int stepParity = step % 2 == 0 ? 0 : 1;
            ((DialogFragment) fragment).dismiss();
            if (stepParity != 1) {
                int junk = 82 / 0;
            }
        }
        // Replace the container content with a fresh set-lock screen, using custom animations
        fragmentManager.beginTransaction()
                .setCustomAnimations(2130772000, 2130772003, 2130772003, 2130772001)
                .setTransition(4097)
                .replace(com.prirero.holcim19.R.id.activity_container, SetLockFragment.newInstance(),
                        "app_lock_fragment")
                .commit();
    }

    /**
     * Delegates to clearListener so that the pending set-lock listener is notified when the lock
     * goes away.
     */
    public final void onLockDismissed() {
        int counter = flagA;
        int next = counter + 7;
        flagB = next % 128;
        int parity = next % 2 == 0 ? 0 : 1;
        clearListener();
        if (parity == 0) {
            ((AppLockManager) null).superHashCode();
        }
    }

    /**
     * Calls onSetLockDismissed on the current listener and then sets the field to null. Because
     * the field is cleared after the call, a listener that calls setListener from inside the
     * callback has that new listener wiped at once. When no listener is set, nothing happens.
     */
    private void clearListener() {
        int counter = flagB + 25;
        flagA = counter % 128;
        cleared:
        {
            AppLockController.SetLockListener current;
            if (counter % 2 != 0) {
                current = listener;
                int junk = 52 / 0;
                int marker = current != null ? 81 : 65;
                if (marker == 65) {
                    break cleared;
                }
            } else {
                current = listener;
                if (current == null) {
                    break cleared;
                }
            }
            int step = flagA + 85;
            flagB = step % 128;
            int stepParity = step % 2;
            current.onSetLockDismissed();
            listener = null;
        }
        int next = flagA + 83;
        flagB = next % 128;
        if ((next % 2 == 0 ? 60 : 34) != 34) {
            ((AppLockManager) null).superHashCode();
        }
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decodeKey(byte xorMask, int lengthKey, int builderKey, short shift, int startKey, Object[] out) {
        try {
            // state carries the read index, the current and previous characters and the loop
            // position between the reflective helper and the loop below.
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int seed = keyC;
            byte nameA;
            byte nameB;
            byte nameC;
            int length;
            int lengthMarker;
            try {
                Object[] args = new Object[2];
                args[1] = seed;
                args[0] = lengthKey;
                // Resolves a helper class through ClassResolver and calls a two-int static method
                // on it by reflection, found by a name that decodeText builds. Its int result is
                // the number of characters to produce.
                Class resolved = (Class) ClassResolver.resolve(2 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (char) (-1 - TextUtils.indexOf("", '0')), 797 - KeyEvent.getDeadChar(0, 0));
                nameA = (byte) 3;
                nameB = (byte) (nameA - 3);
                nameC = (byte) nameB;
                length = (Integer) resolved.getMethod(decodeText(nameA, nameB, nameC), int.class, int.class)
                        .invoke(null, args);
                lengthMarker = length == -1 ? 10 : 24;
            } catch (Throwable e) {
                // Reflection wraps exceptions thrown by the target method, so the cause is
                // rethrown when present and the original error reaches the caller unwrapped.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int useTable;
            // Only a length of -1 selects the table path. Any other value skips it and is used
            // directly as the length.
            if (lengthMarker != 10) {
                int next = stateA + 37;
                stateB = next % 128;
                int parity = next % 2;
                useTable = 0;
            } else {
                int next = stateB + 5;
                stateA = next % 128;
                int parity = next % 2;
                useTable = 1;
            }
            // On the table path the length is recomputed from one entry of dataBytes, or of
            // shortTable when no byte table is available, combining the stored entry with keyC.
            if (useTable != 0) {
                byte[] table = dataBytes;
                if ((table != null ? 38 : 78) != 78) {
                    int tableLength = table.length;
                    byte[] decoded = new byte[tableLength];
                    for (int k = 0; k < tableLength; k++) {
                        byte raw = table[k];
                        byte value;
                        try {
                            Object[] args = {(int) raw};
                            Class resolved = (Class) ClassResolver.resolve(Color.argb(0, 0, 0, 0) + 20,
                                    (char) (47648 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                                    175 - (ViewConfiguration.getTapTimeout() >> 16));
                            byte nameD = (byte) 2;
                            byte nameE = (byte) (nameD - 2);
                            value = (Byte) resolved.getMethod(decodeText(nameD, nameE, (byte) nameE), int.class)
                                    .invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[k] = value;
                    }
                    table = decoded;
                }
                if (table != null) {
                    byte[] source = dataBytes;
                    int key = keyA;
                    int index;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = startKey;
                        index = (Integer) ((Class) ClassResolver.resolve((ViewConfiguration.getJumpTapTimeout()
                                >> 16) + 3, (char) Color.green(0), 797 - View.MeasureSpec.getMode(0)))
                                .getMethod(decodeText(nameA, nameB, nameC), int.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    length = (byte) ((byte) (int) (source[index] ^ 0x4dfda0a2122671a9L)
                            + (int) (keyC ^ 0x4dfda0a2122671a9L));
                } else {
                    length = (short) ((short) (int) (shortTable[startKey
                            + (int) (keyA ^ 0x4dfda0a2122671a9L)] ^ 0x4dfda0a2122671a9L)
                            + (int) (keyC ^ 0x4dfda0a2122671a9L));
                }
            }
            // With a length of zero or less, nothing is appended and out[0] receives an empty
            // string.
            if ((length > 0 ? 0 : 1) == 0) {
                int start = startKey + length - 2 + (int) (keyA ^ 0x4dfda0a2122671a9L);
                int adjust;
                if (useTable != 0) {
                    int next = stateA + 95;
                    stateB = next % 128;
                    if ((next % 2 == 0 ? 1 : 0) != 1) {
                        adjust = 1;
                    } else {
                        adjust = 0;
                    }
                } else {
                    adjust = 0;
                }
                // The start index counts down from here, because the loop reads entries with
                // state.index-- and so walks the table backwards.
                state.index = start + adjust;
                int builderSeed = keyB;
                Object created;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = builderSeed;
                    args[1] = builderKey;
                    args[0] = state;
                    // A second helper, called with the state, builderKey, keyB and the builder,
                    // produces the first character. The returned object is cast to StringBuilder
                    // and state.current is appended to it.
                    Class resolved = (Class) ClassResolver.resolve(AndroidCharacter.getMirror('0') - 20,
                            (char) TextUtils.indexOf("", "", 0),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 363);
                    byte nameD = (byte) 0;
                    byte nameE = (byte) nameD;
                    created = resolved.getMethod(decodeText(nameD, nameE, (byte) nameE), Object.class, int.class,
                            int.class, Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) created).append(state.current);
                // Each later character is an offset from the one before it, so previous has to be
                // seeded with the first character before the loop starts.
                state.previous = state.current;
                byte[] table = dataBytes;
                if ((table != null ? 0 : 1) == 0) {
                    int tableLength = table.length;
                    byte[] decoded = new byte[tableLength];
                    for (int k = 0; k < tableLength; k++) {
                        decoded[k] = (byte) (int) (table[k] ^ 0x4dfda0a2122671a9L);
                    }
                    table = decoded;
                }
                int position;
                int fromBytes;
                // The byte table is used whenever dataBytes exists, and shortTable is used only
                // when it is null.
                if ((table != null ? 0 : 1) != 0) {
                    int next = stateA + 77;
                    stateB = next % 128;
                    int parity = next % 2;
                    position = 1;
                    fromBytes = 0;
                } else {
                    int next = stateB + 61;
                    stateA = next % 128;
                    int parity = next % 2;
                    position = 1;
                    fromBytes = 1;
                }
                // Runs for positions 1 to length-1, so together with the first character it
                // appends exactly length characters. Each step computes previous + ((raw + shift)
                // ^ xorMask); for example, a previous char of 97 and a masked delta of 2 give char
                // 99.
                while (true) {
                    state.position = position;
                    if (state.position >= length) {
                        break;
                    }
                    if (fromBytes != 0) {
                        byte raw = (byte) (int) (dataBytes[state.index--] ^ 0x4dfda0a2122671a9L);
                        state.current = (char) (state.previous + ((byte) (raw + shift) ^ xorMask));
                        int next = stateB + 101;
                        stateA = next % 128;
                        int parity = next % 2;
                    } else {
                        short raw = (short) (int) (shortTable[state.index--] ^ 0x4dfda0a2122671a9L);
                        state.current = (char) (state.previous + ((short) (raw + shift) ^ xorMask));
                        int next = stateA + 63;
                        stateB = next % 128;
                        int parity = next % 2;
                    }
                    builder.append(state.current);
                    state.previous = state.current;
                    position = state.position + 1;
                }
            }
            // The result is returned through the array because the method is void and the caller
            // reads out[0].
            out[0] = builder.toString();
        } catch (Throwable undeclared) {
            // rethrow lets any checked Throwable from the reflective calls leave the method
            // without being declared.
            throw rethrow(undeclared);
        }
    }

    // Builds a reflection method name from byteTable.
    private static String decodeText(short start, int offset, int size) {
        byte[] table = byteTable;
        int value = start + 98;
        int index = 3 - offset * 3;
        int count = size * 3 + 1;
        byte[] chars = new byte[count];
        int last = count - 1;
        int position;
        if (table == null) {
            value = index + -last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            chars[position] = (byte) value;
            int nextPosition = position + 1;
            if (position == last) {
                return new String(chars, 0);
            }
            index++;
            byte delta = table[index];
            position = nextPosition;
            value += -delta;
        }
    }

    /**
     * Generic erasure turns the cast into a no-op, so any Throwable escapes as if unchecked. The
     * RuntimeException return type only lets callers write "throw rethrow(e)" so the compiler sees
     * the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holder-class idiom: the JVM initializes the class lazily and thread-safely on first access,
     * which creates the single manager.
     */
    static final class Holder {
        private static final AppLockManager INSTANCE = new AppLockManager();
    }

    /**
     * Returns Object's identity-based hash code, skipping any override in a subclass.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
