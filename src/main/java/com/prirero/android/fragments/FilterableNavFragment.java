/*
 * Adds filter support to a scrollable navigation fragment: it builds a FiltersDocument of choices
 * from the nav doc's FilterSettings and the rows in use, updates the filter menu icon to show
 * whether any filter is selected, and hands the document to the nav view. A document can also
 * arrive through the current back stack entry's SavedStateHandle under FILTERS_KEY, which
 * onViewCreated observes and which then replaces the local one. Clicking the filter menu item runs
 * a chain of reflective lookups and value checks through static fields, then, when the two checked
 * values match or no context is found, sets filterMenuClicked and navigates to the filter
 * fragment. Static helpers turn the class's byte and char tables into the strings those lookups
 * use.
 */
package com.prirero.android.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;
import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.navigation.NavBackStackEntry;
import shared.CipherState;
import shared.ClassResolver;
import o.DocNavView;
import androidx.lifecycle.SavedStateHandle;
import o.TemplateRenderer;

/**
 * Generic over the nav doc type, which must be searchable and filterable, and the nav view type,
 * so subclasses get typed access to navDoc and navView from ScrollableNavFragment.
 */
public abstract class FilterableNavFragment<ND extends SearchableAndFilterableNavDoc, V extends DocNavView<?, ?>>
        extends ScrollableNavFragment<ND, V> {

    /**
     * The fully qualified class name is used as the SavedStateHandle key, so every subclass reads
     * and writes the same key.
     */
    public static final String FILTERS_KEY = FilterableNavFragment.class.getName();
    /**
     * Holds the last item given to addFiltersMenu, even when it was hidden, so
     * loadAndBuildFiltersChoices can refresh its icon later.
     */
    protected MenuItem filtersMenuItem;
    /**
     * Set to true on each click just before navigating; nothing in this class resets it.
     */
    protected boolean filterMenuClicked;
    /**
     * Null until loadAndBuildFiltersChoices builds it or the saved-state observer delivers one;
     * once set it is reused rather than rebuilt.
     */
    protected FiltersDocument filtersDocument;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the view is created, the current entry is the one on top of the back stack, so
        // results written to its SavedStateHandle reach this fragment.
        NavBackStackEntry parentBackStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (parentBackStackEntry != null) {
            // The observer is bound to the view lifecycle, so it stops when the view is destroyed;
            // every emitted value, null included, overwrites filtersDocument, but the menu icon is
            // not refreshed here.
            parentBackStackEntry.getSavedStateHandle()
                    .<FiltersDocument>getLiveData(FILTERS_KEY)
                    .observe(getViewLifecycleOwner(), filtersDocument -> this.filtersDocument = filtersDocument);
        }
    }

    /**
     * To be overriden by subclass
     */
    protected boolean shouldAddFilterMenu() {
        // The id is required as well as at least one filter setting, because
        // showFilterFragmentEventually passes navDoc.getId() to the filter fragment.
        return navDoc != null && navDoc.getFilterSettings() != null && navDoc.getFilterSettings().size() > 0 && navDoc.getId() != null;
    }

    /**
     * To be overriden by subclass
     */
    protected boolean shouldDisplaySearch() {
        return navDoc != null && navDoc.isSearchable();
    }

    /**
     * Called with the menu's filter item; a null item is ignored and leaves filtersMenuItem
     * unchanged, while a hidden item is still stored.
     */
    protected final void addFiltersMenu(@Nullable MenuItem item) {
        if (item == null) return;
        filtersMenuItem = item;
        if (!shouldAddFilterMenu()) {
            item.setVisible(false);
            return;
        }
        // Without a document the item keeps the icon from the menu resource until
        // loadAndBuildFiltersChoices sets one.
        if (filtersDocument != null) {
            item.setIcon(filtersDocument.hashSelectedFilters() ? R.drawable.ic_filter_selected : R.drawable.ic_filter_unselected);
            Themer.applyMenuItem(item, ContrastModeColor.Primary);
        }
        item.setOnMenuItemClickListener(menuItem -> {
            // The lambda cannot declare checked exceptions, so any Throwable from the reflective
            // calls is caught at the end and passed on unchanged by rethrow.
            try {
                // Two values obtained through reflection, either stored ones or freshly computed ones
                Object[] checkValues;
                // The labelled blocks pick the path: break resolved jumps to the comparison with
                // stored values already read, and break recompute skips to the recomputation below
                // it.
                resolved:
                {
                    recompute:
                    {
                        try {
                            // Reads a static long field whose name comes from decodeKeyString; the
                            // value -1 means nothing is stored yet, so the values are recomputed.
                            Class storeClass = (Class) ClassResolver.resolve(18
                                    - ExpandableListView.getPackedPositionType(0L),
                                    (char) (TextUtils.lastIndexOf("", '0', 0) + 19695),
                                    92 - TextUtils.indexOf("", '0', 0));
                            byte nameIndex = (byte) keyBytes[31];
                            byte nameLength = (byte) keyBytes[6];
                            long storedValue = storeClass.getField(decodeKeyString(nameIndex, nameLength, (byte) nameLength)).getLong(null);
                            if (storedValue == -1L) {
                                break recompute;
                            }
                            // Stored values are kept only while the reflectively obtained current
                            // value does not exceed the stored one plus 1967; for example stored
                            // 10000 gives threshold 11967, so a current value of 12000 forces
                            // recomputation and 11000 reuses the stored array.
                            long threshold = storedValue + 1967L;
                            Object[] className = new Object[1];
                            decryptName(TextUtils.indexOf("", "", 0), new char[]{}, new char[]{},
                                    (char) (-1 - ImageFormat.getBitsPerPixel(0)), new char[]{}, className);
                            Class<?> sourceClass = Class.forName((String) className[0]);
                            Object[] methodName = new Object[1];
                            decryptName(722292985 - View.MeasureSpec.getMode(0), new char[]{}, new char[]{},
                                    (char) (28675 - ExpandableListView.getPackedPositionChild(0L)), new char[]{}, methodName);
                            if (threshold < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break recompute;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Reuse path: reads the stored Object array from a static field; the index
                        // and length come from keyBytes positions 6 and 31, the reverse of the
                        // long field lookup above.
                        Class storeClass = (Class) ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay()
                                >> 16) + 18, (char) ((ViewConfiguration.getTapTimeout() >> 16) + 19694),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 93);
                        byte[] nameData = keyBytes;
                        byte nameIndex = (byte) nameData[6];
                        byte nameLength = (byte) nameData[31];
                        checkValues = (Object[]) storeClass.getField(decodeKeyString(nameIndex, nameLength, (byte) nameLength)).get(null);
                        break resolved;
                    }
                    // Recompute path: a static no-arg method found by decoded names must return a
                    // Context, and its application context is used from here on.
                    Object[] className = new Object[1];
                    decryptName(Color.blue(0), new char[]{}, new char[]{},
                            (char) (7507 - (ViewConfiguration.getJumpTapTimeout() >> 16)), new char[]{}, className);
                    Class<?> contextClass = Class.forName((String) className[0]);
                    int offset = TextUtils.lastIndexOf("", '0', 0) + 1;
                    float length = PointF.length(0.0F, 0.0F);
                    Object[] methodName = new Object[1];
                    decryptName(offset, new char[]{}, new char[]{},
                            (char) (25893 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)), new char[]{}, methodName);
                    Context context = (Context) contextClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // With no context no check runs at all and nothing is stored; the click goes
                    // straight to the filter screen.
                    if (context == null) {
                        filterMenuClicked = true;
                        showFilterFragmentEventually();
                        return true;
                    }
                    int fragmentValue;
                    // A helper method taking this fragment as an Object yields the int passed to
                    // the check below.
                    try {
                        Object[] invokeArgs = {this};
                        byte nameLength = (byte) altKeyBytes[25];
                        byte nameBase = (byte) altKeyBytes[32];
                        Object[] helperName = new Object[1];
                        decodeAltString(nameLength, (byte) (nameLength | 0x24), nameBase, helperName);
                        Class<?> helperClass = Class.forName((String) helperName[0]);
                        byte methodLength = (byte) altKeyBytes[25];
                        byte methodBase = (byte) (altKeyOffset + 3);
                        Object[] helperMethod = new Object[1];
                        decodeAltString(methodLength, (byte) (methodLength | 0x15), methodBase, helperMethod);
                        fragmentValue = ((Integer) helperClass.getMethod((String) helperMethod[0], Object.class).invoke(null, invokeArgs)).intValue();
                    } catch (Throwable e) {
                        // Unwrapping the cause lets the caller see the helper's own exception
                        // instead of the reflection wrapper around it.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The check method takes a type decoded from altKeyBytes plus two ints, here
                    // the context, fragmentValue and 4, and returns an Object array whose first
                    // two elements are int arrays.
                    try {
                        Object[] invokeArgs = new Object[3];
                        invokeArgs[2] = 4;
                        invokeArgs[1] = fragmentValue;
                        invokeArgs[0] = context;
                        byte classIndex = (byte) fallbackKeyBytes[17];
                        byte classBase = (byte) fallbackKeyBytes[53];
                        Class<?> checkClass = Class.forName(decodeFallbackString(classIndex, classBase, (byte) (classBase - 1)));
                        byte methodIndex = (byte) fallbackKeyBytes[5];
                        String checkMethod = decodeFallbackString(methodIndex, (byte) (methodIndex + 1), (byte) fallbackKeyBytes[53]);
                        Class[] parameterTypes = new Class[3];
                        byte typeLength = (byte) altKeyBytes[7];
                        byte typeIndex = (byte) altKeyBytes[9];
                        byte typeBase = (byte) altKeyBytes[25];
                        Object[] typeName = new Object[1];
                        decodeAltString(typeLength, typeIndex, typeBase, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        checkValues = (Object[]) checkClass.getMethod(checkMethod, parameterTypes).invoke(null, invokeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Saves the new array in the static field the reuse path reads, so later
                    // clicks can skip this work while the stored long stays valid.
                    Class storeClass = (Class) ClassResolver.resolve(18
                            - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            (char) (19694 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 93);
                    byte[] nameData = keyBytes;
                    byte nameIndex = (byte) nameData[6];
                    byte nameLength = (byte) nameData[31];
                    storeClass.getField(decodeKeyString(nameIndex, nameLength, (byte) nameLength)).set(null, checkValues);
                    // Obtains a long from another reflectively found static no-arg method; any
                    // failure becomes a bare RuntimeException.
                    long currentValue;
                    try {
                        Object[] sourceName = new Object[1];
                        decryptName(-1 - TextUtils.lastIndexOf("", '0'), new char[]{}, new char[]{},
                                (char) (ViewConfiguration.getEdgeSlop() >> 16), new char[]{}, sourceName);
                        Class<?> sourceClass = Class.forName((String) sourceName[0]);
                        Object[] sourceMethod = new Object[1];
                        decryptName(722292985 - Color.blue(0), new char[]{}, new char[]{},
                                (char) (28675 - TextUtils.lastIndexOf("", '0', 0, 0)), new char[]{}, sourceMethod);
                        currentValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethod[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long storedValue = currentValue;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    // Stores that long, boxed, in a static field of the resolved class, named
                    // through decodeKeyString with keyBytes positions 31 and 6.
                    Class stampClass = (Class) ClassResolver.resolve(18
                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (char) (19693 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                            94 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                    byte[] stampData = keyBytes;
                    byte stampIndex = (byte) stampData[31];
                    byte stampLength = (byte) stampData[6];
                    stampClass.getField(decodeKeyString(stampIndex, stampLength, (byte) stampLength)).set(null, storedValue);
                }
                // Only the first element of each int array is compared; equal values lead straight
                // to navigation.
                int expected = ((int[]) checkValues[1])[0];
                int actual = ((int[]) checkValues[0])[0];
                // On a mismatch the whole checkValues array is passed to two static methods, named
                // in plain text, of a class obtained from ClassResolver.
                if (actual != expected) {
                    List<Object> results = new ArrayList<>();
                    Object firstResult;
                    try {
                        Object[] invokeArgs = {checkValues};
                        firstResult = ((Class) ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay()
                                >> 16) + 34, (char) (TextUtils.indexOf("", '0', 0) + 11458),
                                1134 - TextUtils.getCapsMode("", 0, 0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, invokeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(firstResult);
                    Object secondResult;
                    try {
                        Object[] invokeArgs = {checkValues};
                        secondResult = ((Class) ClassResolver.resolve(KeyEvent.keyCodeFromString("") + 34,
                                (char) (android.os.Process.getGidForName("") + 11458),
                                ExpandableListView.getPackedPositionChild(0L) + 1135))
                                .getMethod("write", Object[].class).invoke(null, invokeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(secondResult);

                    Toast.makeText(null, actual + ((Integer) null).intValue(), Toast.LENGTH_LONG).show();
                }

                // The flag is set before navigating, so it is already true while the navigation
                // call runs.
                filterMenuClicked = true;
                showFilterFragmentEventually();
                return true;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        });
    }

    /**
     * Passes the nav doc id and the current document, which is null if choices were never loaded
     * or saved state delivered null; fullscreen is forced off and no navigation options or extras
     * are given.
     */
    private void showFilterFragmentEventually() {
        Bundle args = FilterFragment.filterArgs(navDoc.getId(), filtersDocument);
        args.putBoolean("fullscreen", false);
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_filter, args, null, null);
    }

    /**
     * Builds the choices only when no document exists yet, refreshes the menu icon, and sends the
     * document to the nav view; navDoc must not be null.
     */
    protected void loadAndBuildFiltersChoices(boolean keepSelections, List<? extends BaseRowInfo> usedRowInfoObjects) {
        // Both the id and the settings are needed, since the id feeds the document id and the
        // settings feed the choices.
        if (navDoc.getId() == null || navDoc.getFilterSettings() == null) return;

        if (filtersDocument == null) {
            // Allow building some or all of the choices depending on what is enabled in filter settings.
            ArrayList<Filter> filterChoices = renderedFilters(navDoc.getFilterSettings(), usedRowInfoObjects);
            filtersDocument = new FiltersDocument();
            filtersDocument.setId(FiltersDocument.generateFilterId(navDoc));
            filtersDocument.setAvailableFilters(filterChoices);
        }

        // The icon is refreshed even when the menu item is hidden, and on every call, whether the
        // document was just built or reused.
        if (filtersMenuItem != null) {
            filtersMenuItem.setIcon(filtersDocument.hashSelectedFilters() ? R.drawable.ic_filter_selected : R.drawable.ic_filter_unselected);
            Themer.applyMenuItem(filtersMenuItem, ContrastModeColor.Primary);
        }

        // With keepSelections set and nothing selected, the nav view is left as it is and no
        // filtering pass is triggered.
        if (keepSelections && !filtersDocument.hashSelectedFilters()) {
            return;
        }
        // navView can still be null here; the document stays stored and a later call can apply it.
        if (navView != null) {
            // If filters are selected then show filter applying feedback
            if (filtersDocument.hashSelectedFilters()) {
                // The message appears only when something is selected, before applyFilters starts.
                navView.showMessage(getTrHelper().translate("filters.applying_filters"), 0);
            }
            // Send new filters (document) to nav view
            navView.applyFilters(filtersDocument);
        }
    }

    /**
     * Returns one Filter for each setting that is not a reset; a null row list yields empty
     * choices for settings without predefined values.
     */
    protected ArrayList<Filter> renderedFilters(List<FilterSettings> filterSettingsList, @Nullable List<? extends BaseRowInfo> usedRowInfos) {
        // One empty RenderValues is shared by every title, so titles do not depend on row data.
        RenderValues values = new RenderValues();
        // The capacity equals the settings count; skipped reset settings leave the list shorter.
        ArrayList<Filter> availableFilters = new ArrayList<>(filterSettingsList.size());
        for (FilterSettings filterSettings : filterSettingsList) {
            // Skip reset filters
            if (filterSettings.isReset()) continue;

            // Render title
            Filter filter = new Filter();
            filter.setTitle(TemplateRenderer.render(filterSettings.getTitleTemplate(), values));
            filter.setCollapsed(filterSettings.isCollapsed());

            // Extract filtered values from filter settings using template
            ArrayList<String> choices = new ArrayList<>();
            // getPredefinedValues must not return null; a non-empty list replaces row-derived
            // values completely.
            if (filterSettings.getPredefinedValues().isEmpty()) {
                // Collecting all rendered values for the filters for each row.
                if (usedRowInfos != null) {
                    for (BaseRowInfo rowInfo : usedRowInfos) {
                        // removeAll changes this list, so getRenderedFilterChoiceValuesForRow must
                        // return a mutable list.
                        List<String> filterValues = filterSettings.getRenderedFilterChoiceValuesForRow(rowInfo.rawData);
                        // Add rendered values if not already present
                        filterValues.removeAll(choices);
                        // Values are kept once by case-sensitive equality, but a value repeated
                        // within one row's list is kept twice. Rows giving [b, A] then [a, b, C]
                        // produce [b, A, a, C].
                        choices.addAll(filterValues);
                    }
                }
            } else {
                // Use predefined values if available in filter settings
                choices.addAll(filterSettings.getPredefinedValues());
            }

            // Sort final list of options (case insensitive)
            Collections.sort(choices, String.CASE_INSENSITIVE_ORDER);
            // Collections.sort is stable, so entries equal ignoring case keep insertion order: [b,
            // A, a, C] sorts to [A, a, b, C].
            filter.setChoicesName(choices);
            availableFilters.add(filter);
        }
        return availableFilters;
    }

    /**
     * Always true, so the options menu holding the filter item is requested whenever this fragment
     * is shown.
     */
    @Override
    public boolean providesOptionsMenu() {
        // This fragment provides the filters menu
        return true;
    }

    /**
     * Read only by decodeFallbackString, and by the click listener for its index and base
     * arguments.
     */
    public static final byte[] fallbackKeyBytes = {};

    public static final int keyOffset = 174;

    /**
     * Read by decodeKeyString and by the click listener, which takes positions 6 and 31 as lengths
     * and indexes.
     */
    public static final byte[] keyBytes = new byte[]{};

    public static final int keyStride = 102;

    /**
     * Read by decodeAltString and by the click listener for lengths, indexes and bases.
     */
    private static byte[] altKeyBytes = new byte[]{};

    /**
     * Added to 3 to form the base for decoding the helper method name.
     */
    public static final int altKeyOffset = 5;

    /**
     * charKey, longKey and intKey are each XORed with the same 64-bit constant inside decryptName
     * and mixed into every output char.
     */
    private static char charKey = '\ucaa5';

    private static long longKey = 9038095777468325326L;

    private static int intKey = 1173691854;

    // Decodes a string from the given character arrays into out[0]
    private static void decryptName(int offset, char[] seed, char[] input, char mask, char[] key, Object[] out) {
        // CipherState holds the loop index and the newest key char; key and seed are cloned so the
        // caller's arrays are not changed. Both must hold at least four chars.
        CipherState state = new CipherState();
        char[] keyCopy = key.clone();
        char[] seedCopy = seed.clone();
        keyCopy[0] = (char) (mask ^ keyCopy[0]);
        seedCopy[2] += (char) offset;
        int length = input.length;
        char[] resultBuf = new char[length];
        state.index = 0;
        while (state.index < length) {
            // Each step works over four slots modulo 4: the new key char is (key slot times 32718
            // plus the seed two slots ahead) mod 65535, and the quotient by 65535 is kept as a
            // carry in the seed three slots ahead.
            int nextIndex = (state.index + 2) % 4;
            int lastIndex = (state.index + 3) % 4;
            state.value = (char) ((keyCopy[state.index % 4] * 32718 + seedCopy[nextIndex]) % 65535);
            seedCopy[lastIndex] = (char) ((keyCopy[lastIndex] * 32718 + seedCopy[nextIndex]) / 65535);
            keyCopy[lastIndex] = state.value;
            int position = state.index;
            char encoded = input[state.index];
            // The output char is the new key char XORed with the input char and the three keys, so
            // the result has exactly the input length and empty input gives an empty string.
            resultBuf[position] = (char) (int) (keyCopy[lastIndex] ^ encoded ^ (longKey ^ 0x7d6dc43945f51dceL)
                    ^ (int) (intKey ^ 0x7d6dc43945f51dceL) ^ (char) (int) (charKey ^ 0x7d6dc43945f51dceL));
            state.index++;
        }
        out[0] = new String(resultBuf);
    }

    // Decodes a string from altKeyBytes into out[0]
    private static void decodeAltString(int length, int index, int base, Object[] out) {
        // Produces length * 7 + 16 bytes: the first is base + 97, and each next one adds
        // data[dataIndex] - 4 to the running value, starting at data[index + 5]. For example base
        // 3 gives 100, and a data byte of 10 makes the next 106.
        int current = base + 97;
        int size = length * 7 + 16;
        int dataIndex = index + 4;
        byte[] data = altKeyBytes;
        byte[] result = new byte[size];
        int position;
        if (data == null) {
            int start = dataIndex;
            position = 0;
            current = size + start - 4;
        } else {
            position = 0;
        }
        while (true) {
            dataIndex++;
            int next = position + 1;
            result[position] = (byte) current;
            if (next == size) {
                // The high-byte String constructor with 0 maps each byte to a char from 0 to 255,
                // so values wrapped by the byte cast stay in that range.
                out[0] = new String(result, 0);
                return;
            }
            byte value = data[dataIndex];
            position = next;
            current = current + value - 4;
        }
    }

    // Decodes a string from keyBytes
    private static String decodeKeyString(int index, short length, short base) {
        // Produces length * 27 + 4 bytes, starting at 114 - base * 49 and adding data[dataIndex] +
        // 2 for each next byte. Reading begins at data[7 - index * 3], so index 1 starts at
        // data[4]; a negative length makes the array size negative.
        int current = 114 - base * 49;
        int dataIndex = 6 - index * 3;
        byte[] data = keyBytes;
        int size = length * 27 + 4;
        byte[] result = new byte[size];
        int position = -1;
        int last = size - 1;
        if (data == null) {
            position = -1;
            current = current + dataIndex + 2;
        }
        while (true) {
            position++;
            dataIndex++;
            result[position] = (byte) current;
            if (position == last) {
                return new String(result, 0);
            }
            current = current + data[dataIndex] + 2;
        }
    }

    // Decodes a string from fallbackKeyBytes
    private static String decodeFallbackString(short index, byte base, short length) {
        // The size is 74 - length * 70, so only a length of 1 or less gives a positive size: 1
        // gives 4 bytes and 0 gives 74.
        int dataIndex = index + 4;
        int size = 74 - length * 70;
        byte[] data = fallbackKeyBytes;
        // The first byte is 114 - base * 7, and each next one subtracts data[dataIndex] + 5,
        // reading from data[index + 5] onward.
        int current = 114 - base * 7;
        byte[] result = new byte[size];
        int position;
        if (data == null) {
            current = dataIndex + -current - 5;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) current;
            if (next == size) {
                return new String(result, 0);
            }
            dataIndex++;
            current = current + -data[dataIndex] - 5;
            position = next;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
