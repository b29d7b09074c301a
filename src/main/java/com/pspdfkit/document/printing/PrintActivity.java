/*
 * Starts a system print job from data passed through a process-wide map: createIntent checks its
 * arguments, stores the document, endpoint and preprocessing task under a generated key, and puts
 * that key into the intent. onCreate first runs five checks in a fixed order, then removes the
 * entry by that key and hands it to PrintLauncher, whose completion callback finishes the
 * activity. Each check keeps a result array and a timestamp in static fields found by reflection,
 * and recomputes both when the timestamp is -1 or older than that check's window. The class,
 * method and field names for that reflection are built at runtime by the private string builders
 * from byte and char tables. createIntent must run in the same process before the activity starts,
 * because the map lives only in memory and an unknown key makes onCreate finish at once.
 */
package com.pspdfkit.document.printing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.print.PrintManager;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.tk;
import com.pspdfkit.internal.uf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import support.CipherState;
import support.ClassTable;
import support.IntegrityFailure;
import support.PrintDocument;
import support.PrintEndpoint;
import support.PrintLauncher;

/**
 * Activity that hands a pending print job to the print launcher and then finishes.
 * Use {@link PrintActivity#createIntent(Context, PrintDocument, PrintEndpoint, PdfProcessorTask)} to
 * create an intent used to start this activity.
 */
public class PrintActivity extends Activity {
    /**
     * Key of the intent extra that carries the generated job key from createIntent to onCreate,
     * where it is used to remove the matching entry from pendingJobs.
     */
    private static final String EXTRA_PRINT_JOB_UID = "PSPDFKit.PrintActivity.PrintJobCommandUID";

    /**
     * Substitution grid read by decodeChars; each entry is XORed with a long constant before use,
     * and the cast back to char keeps only the low 16 bits of that result.
     */
    private static char[] charTable;
    /**
     * Passed through the same XOR as the grid entries, this gives the row width that decodeChars
     * uses to turn a char into a row and a column.
     */
    private static char charKey;
    /**
     * Delta bytes read by stringFromTableD, starting at offset * 3 + 4.
     */
    public static final byte[] tableD = {};
    public static final int offsetE;
    /**
     * Delta bytes read by stringFromTableA; onCreate also reads single entries from it as the
     * offset, length and seed arguments for that method.
     */
    public static final byte[] tableA;
    public static final int offsetB;
    /**
     * Delta bytes read by stringFromTableC; single entries also serve as the offset, length and
     * seed arguments for its own lookups in onCreate.
     */
    private static byte[] tableC;
    /**
     * onCreate uses this shifted right by two as a table offset: 211 >>> 2 is 52.
     */
    public static final int offsetC;

    // This map is used to exchange information with print job when it's started.
    private static final Map<String, PrintJob> pendingJobs;

    static {
        offsetE = 114;
        tableA = new byte[]{};
        offsetB = 162;
        tableC = new byte[]{};
        offsetC = 211;
        // Fills the char grid and key that decodeChars reads; this runs in the static initializer,
        // so it happens before any onCreate can decode a name.
        initStatics();
        // A plain HashMap with no locking, so createIntent and onCreate share it unguarded;
        // onCreate runs on the main thread, and calling createIntent there keeps all access on one
        // thread.
        pendingJobs = new HashMap<>();
    }

    /**
     * Creates an intent that can be used to start the print job.
     *
     * @param context Context that will be used to start a new activity.
     * @param documentToPrint Document to print.
     * @param endpoint Endpoint handed to the print job.
     * @param printingPreprocessorTask Task handed to the print job.
     */
    public static Intent createIntent(Context context, PrintDocument documentToPrint, PrintEndpoint endpoint,
                                      PdfProcessorTask printingPreprocessorTask) {
        // Both argument checks run before a key is generated, so a failed check leaves nothing
        // behind in pendingJobs; endpoint and task get no check here.
        ik.a(context, "context");
        ik.a(documentToPrint, "document");

        // The key comes from uf.v() cast to tk; if two calls ever returned the same key, put would
        // replace the earlier pending job.
        String printJobCommandUID = ((tk) uf.v()).a();
        // The entry stays in the map, holding the document, until onCreate removes it; if the
        // activity never starts, nothing else removes it.
        pendingJobs.put(printJobCommandUID, new PrintJob(documentToPrint, endpoint, printingPreprocessorTask));

        Intent intent = new Intent(context, PrintActivity.class);
        intent.putExtra(EXTRA_PRINT_JOB_UID, printJobCommandUID);
        // Keeps this short-lived activity out of the recent tasks list.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The whole body is one try, so checked throwables from the reflective calls can leave
        // onCreate unchanged through sneakyThrow without a throws clause.
        try {
            float minVolume = AudioTrack.getMinVolume();
            // getMinVolume returns 0.0, so the sign term is 0 and the shift is 88; the decoded
            // text names the class whose static method supplies the clock for all five checks.
            byte timeClassShift = (byte) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 88);
            char[] timeClassChars = {};
            // lastIndexOf finds nothing in an empty string and returns -1, so the length is 22.
            int timeClassLength = TextUtils.lastIndexOf("", '0') + 23;
            Object[] timeClassOut = new Object[1];
            decodeChars(timeClassShift, timeClassChars, timeClassLength, timeClassOut);
            String timeSourceClassName = (String) timeClassOut[0];
            ApplicationInfo appInfo;
            // Resolves a class and one of its no-argument methods by names from tableC, then
            // invokes that method on this activity to get its ApplicationInfo; targetSdkVersion
            // from it feeds the next decode.
            try {
                byte ownerOffset = (byte) tableC[25];
                byte ownerLength = (byte) tableC[30];
                Object[] ownerOut = new Object[1];
                stringFromTableC(ownerOffset, (byte) ownerOffset, ownerLength, ownerOut);
                Class<?> ownerClass = Class.forName((String) ownerOut[0]);
                // 211 >>> 2 gives offset 52 into tableC for the method name.
                byte infoMethodOffset = (byte) (offsetC >>> 2);
                byte infoMethodSeed = (byte) tableC[5];
                byte infoMethodLength = (byte) tableC[8];
                Object[] infoMethodOut = new Object[1];
                stringFromTableC(infoMethodOffset, infoMethodSeed, infoMethodLength, infoMethodOut);
                appInfo = (ApplicationInfo) ownerClass.getMethod((String) infoMethodOut[0], null).invoke(this, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The shift depends on the app's target SDK, so raising targetSdkVersion changes the
            // decoded method name.
            byte timeMethodShift = (byte) (appInfo.targetSdkVersion + 62);
            char[] timeMethodChars = {};
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            // complexToFraction of 0 is 0.0, so the sign term is 0 and the length is 15.
            int timeMethodLength = 15 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            Object[] timeMethodOut = new Object[1];
            decodeChars(timeMethodShift, timeMethodChars, timeMethodLength, timeMethodOut);
            // Name of a static no-argument method on the clock class; each freshness test and each
            // timestamp write below invokes it and unboxes a Long.
            String timeSourceMethodName = (String) timeMethodOut[0];

            // Integrity checks; each result is cached with its check time in static fields of hidden classes.
            byte firstTimeFieldLength;
            // Two one-element int arrays: index 0 holds the actual value, index 1 the expected
            // value; the same layout is used by all five checks.
            Object[] firstResult;
            // Labeled blocks replace a flag: breaking out of refreshFirst falls through to the
            // recompute code, while breaking out of firstCheck skips it after the cached result
            // has been read.
            firstCheck: {
                refreshFirst: {
                    try {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        // With positive CPU time the sign term is 1, giving index 3; the default
                        // double-tap timeout of 300 shifted right by 16 is 0, so the key is char 0
                        // and the third argument is 65.
                        Class holder = (Class) ClassTable.lookup((elapsedCpuTime < 0L ? -1
                                : elapsedCpuTime == 0L ? 0 : 1) + 2,
                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 65);
                        // The timestamp field name is built from tableA with offset tableA[62],
                        // length 24 and seed tableA[38]; the write at the end of the recompute
                        // uses the same three values, so both touch one field.
                        byte fieldOffset = (byte) tableA[62];
                        firstTimeFieldLength = (byte) 24;
                        long lastCheck = holder.getField(stringFromTableA(fieldOffset, firstTimeFieldLength,
                                (byte) tableA[38])).getLong(null);
                        // A timestamp of -1 means no result has been stored yet, so the check must
                        // be computed.
                        if (lastCheck == -1L) {
                            break refreshFirst;
                        }
                        // Stale when more than 2043 clock units have passed: with a stored 10000,
                        // a clock of 12044 forces a recompute because 12043 < 12044, while 12043
                        // keeps the cached result.
                        if (lastCheck + 2043L < ((Long) Class.forName(timeSourceClassName)
                                .getDeclaredMethod(timeSourceMethodName).invoke(null)).longValue()) {
                            break refreshFirst;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the read becomes a bare RuntimeException with
                        // no cause attached, so the stack trace does not show which lookup failed.
                        throw new RuntimeException();
                    }
                    // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so adding
                    // 16777219 gives index 3, the same holder as the timestamp read.
                    int typeIndex = Color.rgb(0, 0, 0) + 16777219;
                    // convertQuartSecToDecDegrees(0) is 0.0, so the key is char 0, and
                    // getAbsoluteGravity(0, 0) is 0, giving 65.
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class holder = (Class) ClassTable.lookup(typeIndex,
                            (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            Gravity.getAbsoluteGravity(0, 0) + 65);
                    // The result field name uses offset 60, length -tableA[9] and half that length
                    // as seed; the recompute path writes the same name.
                    byte resultLength = (byte) -tableA[9];
                    firstResult = (Object[]) holder.getField(stringFromTableA((byte) 60, resultLength,
                            (byte) (resultLength >>> 1))).get(null);
                    // A fresh cached result skips the recompute and goes straight to the
                    // comparison.
                    break firstCheck;
                }
                Object checker;
                try {
                    // Index 26 - 0, key 0 (lastIndexOf gives -1, plus 1) and 111 (indexOf gives
                    // -1, plus 112) select the class whose no-argument constructor creates the
                    // object handed to the check method.
                    checker = ((Class) ClassTable.lookup(26 - View.combineMeasuredStates(0, 0),
                            (char) (TextUtils.lastIndexOf("", '0', 0) + 1), TextUtils.indexOf("", '0', 0) + 112))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expectedValue;
                try {
                    Object[] checkArgs = {checker};
                    // The holder is lookup(3, 0, 65), since the default fade duration and
                    // pressed-state duration shifted right by 16 are 0 and getCapsMode with no
                    // requested modes is 0; its static method takes one argument of the class at
                    // lookup(9, 0, 68) and returns the expected value as an Integer.
                    expectedValue = (Integer) ((Class) ClassTable.lookup((ViewConfiguration.getScrollBarFadeDuration()
                            >> 16) + 3, (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                            65 - TextUtils.getCapsMode("", 0, 0)))
                            .getMethod(stringFromTableA((byte) 79, (byte) tableA[11], (byte) 54),
                            (Class) ClassTable.lookup(9
                            - (ViewConfiguration.getDoubleTapTimeout() >> 16), (char) TextUtils.getTrimmedLength(""),
                            68 - View.MeasureSpec.makeMeasureSpec(0, 0))).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The actual value is fixed at 0, so this check passes only when the method
                // returned 0; a return of 5 would give actual 0 against expected 5 and take the
                // mismatch branch.
                firstResult = new Object[]{new int[1], new int[1]};
                ((int[]) firstResult[0])[0] = 0;
                ((int[]) firstResult[1])[0] = expectedValue;
                // resolveOpacity(0, 0) returns 0 because both arguments are equal, and both
                // timeouts shifted right by 16 are 0, so this is the same lookup(3, 0, 65) holder.
                Class holder = (Class) ClassTable.lookup(Drawable.resolveOpacity(0, 0) + 3,
                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                        (ViewConfiguration.getEdgeSlop() >> 16) + 65);
                byte resultLength = (byte) -tableA[9];
                // The result is stored before the timestamp, so a later run that finds a fresh
                // timestamp also finds the result that belongs to it.
                holder.getField(stringFromTableA((byte) 60, resultLength, (byte) (resultLength >>> 1)))
                        .set(null, firstResult);
                long now;
                try {
                    now = ((Long) Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName)
                            .invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                // getGidForName("") returns -1, so the index is 3, and -1 - indexOf(...) is -1 -
                // (-1) = 0, giving the same holder once more.
                Class timeHolder = (Class) ClassTable.lookup(2 - android.os.Process.getGidForName(""),
                        (char) (-1 - TextUtils.indexOf("", '0')), Drawable.resolveOpacity(0, 0) + 65);
                byte[] table = tableA;
                timeHolder.getField(stringFromTableA((byte) table[62], firstTimeFieldLength, (byte) table[38]))
                        .set(null, checkTime);
            }
            // Cached and fresh results are read the same way: index 1 is expected, index 0 is
            // actual.
            int firstExpected = ((int[]) firstResult[1])[0];
            int firstActual = ((int[]) firstResult[0])[0];
            if (firstActual != firstExpected) {
                new IntegrityFailure(firstActual, firstExpected, 4096);
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }
            // Set during the second timestamp read and reused for the write-back and for naming
            // the fourth check's method.
            byte secondTimeFieldOffset;
            secondCheck: {
                Object[] secondResult;
                secondResultReady: {
                    refreshSecond: {
                        try {
                            // argb(0, 0, 0, 0) is 0, giving index 16; process ids on Linux stay
                            // below 2^22, so the shift gives 0 and the key is 11524; the default
                            // scroll bar size shifted right by 8 is 0, giving 77.
                            Class holder = (Class) ClassTable.lookup(16 - Color.argb(0, 0, 0, 0),
                                    (char) (11524 - (android.os.Process.myPid() >> 22)),
                                    77 - (ViewConfiguration.getScrollBarSize() >> 8));
                            secondTimeFieldOffset = (byte) 60;
                            byte fieldLength = (byte) -tableA[9];
                            long lastCheck = holder.getField(stringFromTableA(secondTimeFieldOffset, fieldLength,
                                    (byte) (fieldLength >>> 1))).getLong(null);
                            // -1 marks a missing result here as well.
                            if (lastCheck == -1L) {
                                break refreshSecond;
                            }
                            // This check's window is 2022 clock units, judged the same way as in
                            // the first check.
                            if (lastCheck + 2022L < ((Long) Class.forName(timeSourceClassName)
                                    .getDeclaredMethod(timeSourceMethodName).invoke(null)).longValue()) {
                                break refreshSecond;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // The fraction is 0.0, giving index 16; the default scroll friction is
                        // positive, so the key is 11525 - 1 = 11524; resolveSizeAndState(0, 0, 0)
                        // is 0, giving 77, the same holder as the timestamp read.
                        Class holder = (Class) ClassTable.lookup(16
                                - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                (char) (11525 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                77 - View.resolveSizeAndState(0, 0, 0));
                        // tableA[43] serves as both offset and length here, and the seed is that
                        // value ORed with 0x31.
                        byte resultOffset = (byte) tableA[43];
                        byte resultLength = (byte) resultOffset;
                        secondResult = (Object[]) holder.getField(stringFromTableA(resultOffset, resultLength,
                                (byte) (resultLength | 0x31))).get(null);
                        break secondResultReady;
                    }
                    // Without a base context, a class name and a static method name are decoded
                    // with shifts and lengths read from string resources and the package name, and
                    // that method supplies the context; editing those resource strings or renaming
                    // the package changes what is looked up.
                    Context baseContext = getBaseContext();
                    if (baseContext == null) {
                        byte classShift = (byte) (getResources().getString(2132017736).substring(2, 4)
                                .codePointAt(1) - 6);
                        char[] classChars = {};
                        int classLength = getPackageName().codePointAt(8) - 83;
                        Object[] classOut = new Object[1];
                        decodeChars(classShift, classChars, classLength, classOut);
                        Class<?> appClass = Class.forName((String) classOut[0]);
                        byte methodShift = (byte) (getResources().getString(2132017279).substring(0, 4)
                                .codePointAt(0) - 28);
                        char[] methodChars = {};
                        int methodLength = getResources().getString(2132017495).substring(0, 2).codePointAt(1) - 83;
                        Object[] methodOut = new Object[1];
                        decodeChars(methodShift, methodChars, methodLength, methodOut);
                        baseContext = (Context) appClass.getMethod((String) methodOut[0]).invoke(null, (Object[]) null);
                    }
                    // The check receives the application context rather than the activity.
                    if (baseContext != null) {
                        baseContext = baseContext.getApplicationContext();
                    }
                    // Without any context the second check is skipped entirely; its timestamp is
                    // not written, so the next onCreate tries again.
                    if (baseContext == null) {
                        break secondCheck;
                    }
                    int objectHash;
                    // A static method taking Object, on a class named from tableC, is applied to
                    // this activity and returns an int; the result is the second argument of the
                    // check method, and the same code runs in checks three, four and five.
                    try {
                        Object[] hashArgs = {this};
                        byte classSeed = (byte) -tableC[32];
                        byte classLength = (byte) tableC[25];
                        Object[] classOut = new Object[1];
                        stringFromTableC((short) 37, classSeed, classLength, classOut);
                        Class<?> hashClass = Class.forName((String) classOut[0]);
                        byte methodOffset = (byte) -tableC[35];
                        byte methodSeed = (byte) (tableC[30] + 1);
                        byte methodLength = (byte) tableC[25];
                        Object[] methodOut = new Object[1];
                        stringFromTableC(methodOffset, methodSeed, methodLength, methodOut);
                        objectHash = ((Integer) hashClass.getMethod((String) methodOut[0], Object.class)
                                .invoke(null, hashArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] checkArgs = new Object[2];
                        checkArgs[1] = objectHash;
                        checkArgs[0] = baseContext;
                        // indexOf on an empty string returns -1, giving index 16;
                        // getOffsetBefore("", 0) is 0, giving key 11524; the default key-repeat
                        // timeout shifted right by 16 is 0, giving 77; the method name uses the
                        // same offset, length and seed as in the first check.
                        secondResult = (Object[]) ((Class) ClassTable.lookup(TextUtils.indexOf("", '0', 0, 0)
                                + 17, (char) (TextUtils.getOffsetBefore("", 0) + 11524),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 77))
                                .getMethod(stringFromTableA((byte) 79, (byte) tableA[11], (byte) 54), Context.class,
                                int.class)
                                .invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    // Positive elapsed nanoseconds give index 17 - 1 = 16, lastIndexOf gives -1 +
                    // 11525 = 11524, and a zero minimum volume gives 77, the same holder used for
                    // the read.
                    int typeIndex = 17 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    char typeKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 11525);
                    float volumeFloor = AudioTrack.getMinVolume();
                    Class holder = (Class) ClassTable.lookup(typeIndex, typeKey,
                            77 - (volumeFloor > 0.0F ? 1 : volumeFloor == 0.0F ? 0 : -1));
                    byte resultOffset = (byte) tableA[43];
                    byte resultLength = (byte) resultOffset;
                    holder.getField(stringFromTableA(resultOffset, resultLength, (byte) (resultLength | 0x31)))
                            .set(null, secondResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    // getOffsetAfter("", 0) returns the length 0, giving index 16, and a positive
                    // uptime gives key 11523 + 1 = 11524.
                    int timeTypeIndex = TextUtils.getOffsetAfter("", 0) + 16;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class timeHolder = (Class) ClassTable.lookup(timeTypeIndex,
                            (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 11523), 77 - Color.green(0));
                    byte fieldLength = (byte) -tableA[9];
                    timeHolder.getField(stringFromTableA(secondTimeFieldOffset, fieldLength, (byte) (fieldLength >>> 1)))
                            .set(null, checkTime);
                }
                int secondExpected = ((int[]) secondResult[1])[0];
                int secondActual = ((int[]) secondResult[0])[0];
                // Unlike the first check, a mismatch here throws a RuntimeException whose message
                // is the actual value, which leaves onCreate before printing starts.
                if (secondActual != secondExpected) {
                    new IntegrityFailure(secondActual, secondExpected, 512);
                    throw new RuntimeException(String.valueOf(secondActual));
                }
            }
            byte thirdTimeFieldOffset;
            thirdCheck: {
                Object[] thirdResult;
                thirdResultReady: {
                    refreshThird: {
                        try {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // A positive uptime gives index 16; getMirror('0') returns '0' (48)
                            // unchanged, so the key is 48 + 11476 = 11524; indexOf gives -1, so 76
                            // + 1 = 77.
                            Class holder = (Class) ClassTable.lookup((uptimeMillis < 0L ? -1
                                    : uptimeMillis == 0L ? 0 : 1) + 15,
                                    (char) (AndroidCharacter.getMirror('0') + 11476), 76 - TextUtils.indexOf("", '0'));
                            // The third timestamp field uses offset 83, length tableA[3] and seed
                            // tableA[43]; the fifth check reuses this offset for its own
                            // timestamp.
                            thirdTimeFieldOffset = (byte) 83;
                            long lastCheck = holder.getField(stringFromTableA(thirdTimeFieldOffset, (byte) tableA[3],
                                    (byte) tableA[43])).getLong(null);
                            if (lastCheck == -1L) {
                                break refreshThird;
                            }
                            // This check's window is 1966 clock units.
                            if (lastCheck + 1966L < ((Long) Class.forName(timeSourceClassName)
                                    .getDeclaredMethod(timeSourceMethodName).invoke(null)).longValue()) {
                                break refreshThird;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        // The sign term and the shifted tap timeout are 0, and
                        // getPackedPositionType(0L) returns 0 for a group position, so the holder
                        // is lookup(16, 11524, 77).
                        Class holder = (Class) ClassTable.lookup(16
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                (char) ((ViewConfiguration.getTapTimeout() >> 16) + 11524),
                                77 - ExpandableListView.getPackedPositionType(0L));
                        byte[] table = tableA;
                        // Here the first check's timestamp name triple (tableA[62], 24,
                        // tableA[38]) names the result field, read from a different holder.
                        thirdResult = (Object[]) holder.getField(stringFromTableA((byte) table[62], firstTimeFieldLength,
                                (byte) table[38])).get(null);
                        break thirdResultReady;
                    }
                    Context baseContext = getBaseContext();
                    // The fallback decodes its names differently from the second check: a positive
                    // global-action timeout gives shift 94, the length comes from the package
                    // name's seventh char minus 85, and the method shift is 9.
                    if (baseContext == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        byte classShift = (byte) ((globalActionKeyTimeout < 0L ? -1
                                : globalActionKeyTimeout == 0L ? 0 : 1) + 93);
                        char[] classChars = {};
                        int classLength = getPackageName().codePointAt(6) - 85;
                        Object[] classOut = new Object[1];
                        decodeChars(classShift, classChars, classLength, classOut);
                        Class<?> appClass = Class.forName((String) classOut[0]);
                        byte methodShift = (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 9);
                        char[] methodChars = {};
                        int methodLength = getResources().getString(2132017670).substring(2, 4).codePointAt(0) - 18;
                        Object[] methodOut = new Object[1];
                        decodeChars(methodShift, methodChars, methodLength, methodOut);
                        baseContext = (Context) appClass.getMethod((String) methodOut[0]).invoke(null, (Object[]) null);
                    }
                    if (baseContext != null) {
                        baseContext = baseContext.getApplicationContext();
                    }
                    // Without a context the third check is skipped and keeps its old timestamp.
                    if (baseContext == null) {
                        break thirdCheck;
                    }
                    int objectHash;
                    try {
                        Object[] hashArgs = {this};
                        byte classSeed = (byte) -tableC[32];
                        byte classLength = (byte) tableC[25];
                        Object[] classOut = new Object[1];
                        stringFromTableC((short) 37, classSeed, classLength, classOut);
                        Class<?> hashClass = Class.forName((String) classOut[0]);
                        byte methodOffset = (byte) -tableC[35];
                        byte methodSeed = (byte) (tableC[30] + 1);
                        byte methodLength = (byte) tableC[25];
                        Object[] methodOut = new Object[1];
                        stringFromTableC(methodOffset, methodSeed, methodLength, methodOut);
                        objectHash = ((Integer) hashClass.getMethod((String) methodOut[0], Object.class)
                                .invoke(null, hashArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] checkArgs = new Object[2];
                        checkArgs[1] = objectHash;
                        checkArgs[0] = baseContext;
                        // getDeadChar(0, 0) is 0, resolveOpacity(0, 0) is 0 and the edge slop
                        // shifted right by 16 is 0, so this is lookup(16, 11524, 77); the method
                        // name uses the same triple as the result field.
                        thirdResult = (Object[]) ((Class) ClassTable.lookup(KeyEvent.getDeadChar(0, 0) + 16,
                                (char) (11524 - Drawable.resolveOpacity(0, 0)),
                                (ViewConfiguration.getEdgeSlop() >> 16) + 77))
                                .getMethod(stringFromTableA((byte) tableA[62], firstTimeFieldLength, (byte) tableA[38]),
                                Context.class, int.class)
                                .invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // getBitsPerPixel of an unknown format (0) returns -1, giving index 16;
                    // getOffsetAfter gives 0 and the key-repeat delay shifted right by 16 is 0, so
                    // the holder matches the read above.
                    Class holder = (Class) ClassTable.lookup(ImageFormat.getBitsPerPixel(0) + 17,
                            (char) (11524 - TextUtils.getOffsetAfter("", 0)),
                            77 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                    byte[] table = tableA;
                    holder.getField(stringFromTableA((byte) table[62], firstTimeFieldLength, (byte) table[38]))
                            .set(null, thirdResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // A positive uptime gives index 16, and getBitsPerPixel(0) = -1 gives key
                    // 11523 + 1 = 11524 and 76 + 1 = 77.
                    Class timeHolder = (Class) ClassTable.lookup(17
                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            (char) (11523 - ImageFormat.getBitsPerPixel(0)), 76 - ImageFormat.getBitsPerPixel(0));
                    byte[] timeTable = tableA;
                    timeHolder.getField(stringFromTableA(thirdTimeFieldOffset, (byte) timeTable[3], (byte) timeTable[43]))
                            .set(null, checkTime);
                }
                // The same actual-against-expected comparison as in the earlier checks.
                int thirdExpected = ((int[]) thirdResult[1])[0];
                int thirdActual = ((int[]) thirdResult[0])[0];
                if (thirdActual != thirdExpected) {
                    new IntegrityFailure(thirdActual, thirdExpected, 4);
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                }
            }
            Object[] fourthResult;
            fourthCheck: {
                // Both values are set during the timestamp read and reused for the write-back,
                // which must address the same field.
                byte fourthTimeFieldOffset;
                byte fourthTimeFieldSeed;
                refreshFourth: {
                    try {
                        // resolveSize(0, 0) is 0 and keyCodeFromString("") gives 0, so this is
                        // lookup(16, 11524, 77).
                        int typeIndex = View.resolveSize(0, 0) + 16;
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class holder = (Class) ClassTable.lookup(typeIndex,
                                (char) (11524
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)),
                                KeyEvent.keyCodeFromString("") + 77);
                        // The timestamp field name triple (79, tableA[11], 54) is the same one
                        // that names the check method in the first and second checks.
                        fourthTimeFieldOffset = (byte) 79;
                        byte fieldLength = (byte) tableA[11];
                        fourthTimeFieldSeed = (byte) 54;
                        long lastCheck = holder.getField(stringFromTableA(fourthTimeFieldOffset, fieldLength,
                                fourthTimeFieldSeed)).getLong(null);
                        if (lastCheck == -1L) {
                            break refreshFourth;
                        }
                        // This check's window is 1942 clock units.
                        if (lastCheck + 1942L < ((Long) Class.forName(timeSourceClassName)
                                .getDeclaredMethod(timeSourceMethodName).invoke(null)).longValue()) {
                            break refreshFourth;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class holder = (Class) ClassTable.lookup((uptimeMillis < 0L ? -1
                            : uptimeMillis == 0L ? 0 : 1) + 15, (char) (11524 - View.MeasureSpec.getSize(0)),
                            77 - Color.green(0));
                    byte[] table = tableA;
                    // The result field name uses offset tableA[18] + 1, length tableA[3] and seed
                    // -tableA[20]; the write below uses the same triple.
                    fourthResult = (Object[]) holder.getField(stringFromTableA((byte) (table[18] + 1), (byte) table[3],
                            (byte) -table[20])).get(null);
                    break fourthCheck;
                }
                // The fourth check needs only the hash and no context, so unlike checks two, three
                // and five it has no branch that skips it.
                int objectHash;
                try {
                    Object[] hashArgs = {this};
                    byte classSeed = (byte) -tableC[32];
                    byte classLength = (byte) tableC[25];
                    Object[] classOut = new Object[1];
                    stringFromTableC((short) 37, classSeed, classLength, classOut);
                    Class<?> hashClass = Class.forName((String) classOut[0]);
                    byte methodOffset = (byte) -tableC[35];
                    byte methodSeed = (byte) (tableC[30] + 1);
                    byte methodLength = (byte) tableC[25];
                    Object[] methodOut = new Object[1];
                    stringFromTableC(methodOffset, methodSeed, methodLength, methodOut);
                    objectHash = ((Integer) hashClass.getMethod((String) methodOut[0], Object.class)
                            .invoke(null, hashArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] checkArgs = {objectHash};
                    float maxVolume = AudioTrack.getMaxVolume();
                    // getMaxVolume returns 1.0, giving index 17 - 1 = 16; normalizeMetaState(0)
                    // and PointF.length(0, 0) are both 0, giving key 11524 and 77.
                    int typeIndex = 17 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    char typeKey = (char) (KeyEvent.normalizeMetaState(0) + 11524);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    Class holder = (Class) ClassTable.lookup(typeIndex, typeKey,
                            (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 77);
                    byte resultLength = (byte) -tableA[9];
                    // The method name is built from secondTimeFieldOffset (60) and -tableA[9], the
                    // triple that names the second check's timestamp field; it takes the hash as
                    // its only int argument.
                    fourthResult = (Object[]) holder.getMethod(stringFromTableA(secondTimeFieldOffset, resultLength,
                            (byte) (resultLength >>> 1)), int.class).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The default touch slop shifted right by 8 is 0, as is the shifted key-repeat
                // timeout and makeMeasureSpec(0, 0), so the holder is lookup(16, 11524, 77).
                Class holder = (Class) ClassTable.lookup((ViewConfiguration.getTouchSlop() >> 8) + 16,
                        (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 11524),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 77);
                byte[] table = tableA;
                holder.getField(stringFromTableA((byte) (table[18] + 1), (byte) table[3], (byte) -table[20]))
                        .set(null, fourthResult);
                long now;
                try {
                    now = ((Long) Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName)
                            .invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The next lookup is also (16, 11524, 77): getMirror('0') - 32 is 48 - 32, and
                // indexOf gives -1 + 11525.
                Long checkTime = now;
                ((Class) ClassTable.lookup(AndroidCharacter.getMirror('0') - 32,
                        (char) (TextUtils.indexOf("", '0', 0) + 11525), View.combineMeasuredStates(0, 0) + 77))
                        .getField(stringFromTableA(fourthTimeFieldOffset, (byte) tableA[11], fourthTimeFieldSeed))
                        .set(null, checkTime);
            }
            // The cached and fresh paths both leave the result in fourthResult for this
            // comparison.
            int fourthExpected = ((int[]) fourthResult[1])[0];
            int fourthActual = ((int[]) fourthResult[0])[0];
            if (fourthActual != fourthExpected) {
                // On a mismatch the cast requires index 2 of the result to be a String or null.
                new ArrayList<>().add((String) fourthResult[2]);
                Toast.makeText(null, fourthActual + ((Integer) null).intValue(), 1).show();
            }
            fifthCheck: {
                Object[] fifthResult;
                fifthResultReady: {
                    refreshFifth: {
                        try {
                            // A positive zoom-controls timeout gives index 19 - 1 = 18; the key is
                            // 19694, and key codes fit in 16 bits, so the shifted max key code is
                            // 0, giving 93, a different holder from checks two to four.
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            long lastCheck = ((Class) ClassTable.lookup(19
                                    - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    (char) (19694 - (ViewConfiguration.getTapTimeout() >> 16)),
                                    (KeyEvent.getMaxKeyCode() >> 16) + 93))
                                    .getField(stringFromTableA(thirdTimeFieldOffset, (byte) tableA[3], (byte) tableA[43]))
                                    .getLong(null);
                            if (lastCheck == -1L) {
                                break refreshFifth;
                            }
                            // This check's window is 1909 clock units.
                            if (lastCheck + 1909L < ((Long) Class.forName(timeSourceClassName)
                                    .getDeclaredMethod(timeSourceMethodName).invoke(null)).longValue()) {
                                break refreshFifth;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // getPackedPositionType(0L) and getSize(0) are 0, so this is lookup(18,
                        // 19694, 93), the same holder as the read above.
                        Class holder = (Class) ClassTable.lookup(18
                                - ExpandableListView.getPackedPositionType(0L),
                                (char) (19694 - View.MeasureSpec.getSize(0)), View.combineMeasuredStates(0, 0) + 93);
                        // The result field name uses the same tableA[43] triple as the second
                        // check's result field.
                        byte resultOffset = (byte) tableA[43];
                        byte resultLength = (byte) resultOffset;
                        fifthResult = (Object[]) holder.getField(stringFromTableA(resultOffset, resultLength,
                                (byte) (resultLength | 0x31))).get(null);
                        break fifthResultReady;
                    }
                    Context baseContext = getBaseContext();
                    if (baseContext == null) {
                        // The ApplicationInfo is fetched twice through the same reflective call,
                        // once for the class shift (targetSdkVersion + 61) and once for its length
                        // (targetSdkVersion - 7).
                        ApplicationInfo firstInfo;
                        try {
                            byte ownerOffset = (byte) tableC[25];
                            byte ownerLength = (byte) tableC[30];
                            Object[] ownerOut = new Object[1];
                            stringFromTableC(ownerOffset, (byte) ownerOffset, ownerLength, ownerOut);
                            Class<?> ownerClass = Class.forName((String) ownerOut[0]);
                            byte infoMethodOffset = (byte) (offsetC >>> 2);
                            byte infoMethodSeed = (byte) tableC[5];
                            byte infoMethodLength = (byte) tableC[8];
                            Object[] infoMethodOut = new Object[1];
                            stringFromTableC(infoMethodOffset, infoMethodSeed, infoMethodLength, infoMethodOut);
                            firstInfo = (ApplicationInfo) ownerClass.getMethod((String) infoMethodOut[0], null)
                                    .invoke(this, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        byte classShift = (byte) (firstInfo.targetSdkVersion + 61);
                        char[] classChars = {};
                        ApplicationInfo secondInfo;
                        try {
                            byte ownerOffset = (byte) tableC[25];
                            byte ownerLength = (byte) tableC[30];
                            Object[] ownerOut = new Object[1];
                            stringFromTableC(ownerOffset, (byte) ownerOffset, ownerLength, ownerOut);
                            Class<?> ownerClass = Class.forName((String) ownerOut[0]);
                            byte infoMethodOffset = (byte) (offsetC >>> 2);
                            byte infoMethodSeed = (byte) tableC[5];
                            byte infoMethodLength = (byte) tableC[8];
                            Object[] infoMethodOut = new Object[1];
                            stringFromTableC(infoMethodOffset, infoMethodSeed, infoMethodLength, infoMethodOut);
                            secondInfo = (ApplicationInfo) ownerClass.getMethod((String) infoMethodOut[0], null)
                                    .invoke(this, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int classLength = secondInfo.targetSdkVersion - 7;
                        Object[] classOut = new Object[1];
                        decodeChars(classShift, classChars, classLength, classOut);
                        Class<?> appClass = Class.forName((String) classOut[0]);
                        byte methodShift = (byte) (getResources().getString(2132017680).substring(1, 2)
                                .codePointAt(0) - 44);
                        char[] methodChars = {};
                        // substring(0, 5) has length 5 when the resource text has at least five
                        // chars, so the length is 5 + 13 = 18.
                        int methodLength = getResources().getString(2132017205).substring(0, 5).length() + 13;
                        Object[] methodOut = new Object[1];
                        decodeChars(methodShift, methodChars, methodLength, methodOut);
                        baseContext = (Context) appClass.getMethod((String) methodOut[0]).invoke(null, (Object[]) null);
                    }
                    if (baseContext != null) {
                        baseContext = baseContext.getApplicationContext();
                    }
                    // Without a context the fifth check is skipped and keeps its old timestamp.
                    if (baseContext == null) {
                        break fifthCheck;
                    }
                    int objectHash;
                    try {
                        Object[] hashArgs = {this};
                        byte classSeed = (byte) -tableC[32];
                        byte classLength = (byte) tableC[25];
                        Object[] classOut = new Object[1];
                        stringFromTableC((short) 37, classSeed, classLength, classOut);
                        Class<?> hashClass = Class.forName((String) classOut[0]);
                        byte methodOffset = (byte) -tableC[35];
                        byte methodSeed = (byte) (tableC[30] + 1);
                        byte methodLength = (byte) tableC[25];
                        Object[] methodOut = new Object[1];
                        stringFromTableC(methodOffset, methodSeed, methodLength, methodOut);
                        objectHash = ((Integer) hashClass.getMethod((String) methodOut[0], Object.class)
                                .invoke(null, hashArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Three arguments: the context, the hash, and the constant 4.
                        Object[] checkArgs = new Object[3];
                        checkArgs[2] = 4;
                        checkArgs[1] = objectHash;
                        checkArgs[0] = baseContext;
                        // The checker class and method names both come from stringFromTableD,
                        // using tableD[53] and tableD[53] - 1 as seed, length and offset.
                        byte checkerSeed = (byte) (tableD[53] - 1);
                        Class<?> checkerClass = Class.forName(stringFromTableD(checkerSeed, (byte) checkerSeed,
                                (byte) tableD[53]));
                        byte methodSeed = (byte) tableD[53];
                        byte methodLengthBase = (byte) methodSeed;
                        String checkMethodName = stringFromTableD(methodSeed, methodLengthBase,
                                (byte) (methodLengthBase - 1));
                        // The first parameter type is the same class whose method supplied the
                        // ApplicationInfo, so the context is matched against that type, followed
                        // by two ints.
                        Class[] parameterTypes = new Class[3];
                        byte ownerOffset = (byte) tableC[25];
                        byte ownerLength = (byte) tableC[30];
                        Object[] ownerOut = new Object[1];
                        stringFromTableC(ownerOffset, (byte) ownerOffset, ownerLength, ownerOut);
                        parameterTypes[0] = Class.forName((String) ownerOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthResult = (Object[]) checkerClass.getMethod(checkMethodName, parameterTypes)
                                .invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    float pointLength = PointF.length(0.0F, 0.0F);
                    // PointF.length(0, 0) is 0, giving index 18; the default drawing cache limit
                    // of 1536000 shifted right by 24 is 0, giving 93.
                    Class holder = (Class) ClassTable.lookup((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)
                            + 18, (char) (19694 - (ViewConfiguration.getTapTimeout() >> 16)),
                            93 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                    byte resultOffset = (byte) tableA[43];
                    byte resultLength = (byte) resultOffset;
                    holder.getField(stringFromTableA(resultOffset, resultLength, (byte) (resultLength | 0x31)))
                            .set(null, fifthResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    // indexOf with an empty needle returns the start, 0, giving index 18; a fling
                    // velocity of 4000 shifted right by 16 is 0, giving key 19694; a positive
                    // global-action timeout gives 94 - 1 = 93.
                    int timeTypeIndex = 18 - TextUtils.indexOf("", "", 0, 0);
                    char timeTypeKey = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19694);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class timeHolder = (Class) ClassTable.lookup(timeTypeIndex, timeTypeKey,
                            94 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                    byte[] table = tableA;
                    // The fifth timestamp shares the third check's name triple but lives in the
                    // fifth holder.
                    timeHolder.getField(stringFromTableA(thirdTimeFieldOffset, (byte) table[3], (byte) table[43]))
                            .set(null, checkTime);
                }
                int fifthExpected = ((int[]) fifthResult[1])[0];
                int fifthActual = ((int[]) fifthResult[0])[0];
                if (fifthActual != fifthExpected) {
                    // On a mismatch the result array is passed to two static methods of lookup(34,
                    // 11457, 1134), and what they return is collected in a list.
                    List reports = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {fifthResult};
                        firstReport = ((Class) ClassTable.lookup(34 - TextUtils.getOffsetAfter("", 0),
                                (char) (AndroidCharacter.getMirror('0') + 11409), Color.alpha(0) + 1134))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(firstReport);
                    Object secondReport;
                    try {
                        Object[] reportArgs = {fifthResult};
                        // The shifted touch slop is 0, giving index 34; complexToFloat(0) is 0,
                        // giving key 11457; a positive elapsed time gives 1135 - 1 = 1134, the
                        // same class as the first report call.
                        int typeIndex = 34 - (ViewConfiguration.getTouchSlop() >> 8);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        secondReport = ((Class) ClassTable.lookup(typeIndex,
                                (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 11457),
                                1135 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                                .getMethod("write", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(secondReport);
                    int[] values = new int[fifthActual];
                    int lastIndex = fifthActual - 1;
                    values[lastIndex] = 1;
                    Toast.makeText(null, values[fifthActual * lastIndex % 2 - 1], 1).show();
                }
            }
            // The superclass onCreate runs only after every check has passed or been skipped.
            super.onCreate(bundle);
            // "print" is the value of Context.PRINT_SERVICE; the result is null when no print
            // service is available.
            PrintManager printManager = (PrintManager) getSystemService("print");
            // remove consumes the job, so a recreated activity that gets the same intent again
            // finds nothing and finishes; the job is also removed when printManager is null.
            PrintJob job = pendingJobs.remove(getIntent().getStringExtra(EXTRA_PRINT_JOB_UID));
            if (printManager != null && job != null) {
                // init runs before startPrinting; finish is passed as the callback, so the
                // activity stays open until the launcher calls it.
                PrintLauncher.init();
                PrintLauncher.startPrinting(this, job.document, job.endpoint, job.task, this::finish);
                return;
            }
            // Reached when there is no print service or no pending job for the key, including a
            // missing extra.
            finish();
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends
            // here.
            throw sneakyThrow(throwable);
        }
    }

    // Decodes a string enciphered pairwise with a substitution table.
    private static void decodeChars(byte shift, char[] encoded, int length, Object[] out) {
        // CipherState only holds loop variables: the current index, the two chars of a pair, and
        // their rows and columns.
        CipherState state = new CipherState();
        char[] table = charTable;
        if (table != null) {
            int tableLength = table.length;
            char[] decodedTable = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                // The XOR runs on a long, and the int then char casts keep its low 16 bits, so
                // each grid entry is changed by the constant's low 16 bits.
                decodedTable[i] = (char) (int) (table[i] ^ 0x46e75d6573ae622dL);
            }
            table = decodedTable;
        }
        char width = (char) (int) (0x46e75d6573ae622dL ^ charKey);
        char[] result = new char[length];
        int pairedLength;
        // For an odd length the last char has no partner, so only the shift is subtracted from it,
        // and pairing covers the first length - 1 chars.
        if (length % 2 != 0) {
            pairedLength = length - 1;
            result[pairedLength] = (char) (encoded[pairedLength] - shift);
        } else {
            pairedLength = length;
        }
        if (pairedLength > 1) {
            state.index = 0;
            while (state.index < pairedLength) {
                state.first = encoded[state.index];
                state.second = encoded[state.index + 1];
                // Two equal chars are not looked up in the grid; the shift is subtracted from each
                // instead.
                if (state.first == state.second) {
                    result[state.index] = (char) (state.first - shift);
                    result[state.index + 1] = (char) (state.second - shift);
                } else {
                    // Each char is split into a row and a column of a grid that is width wide;
                    // with width 10, char 23 is row 2, column 3.
                    state.firstRow = state.first / width;
                    state.firstColumn = state.first % width;
                    state.secondRow = state.second / width;
                    state.secondColumn = state.second % width;
                    // Same column: both rows move up one, wrapping around; with width 10, rows 0
                    // and 4 in column 3 become rows 9 and 3, giving grid indexes 93 and 33.
                    if (state.firstColumn == state.secondColumn) {
                        state.firstRow = (state.firstRow + width - 1) % width;
                        state.secondRow = (state.secondRow + width - 1) % width;
                        int firstIndex = state.firstRow * width + state.firstColumn;
                        int secondIndex = state.secondRow * width + state.secondColumn;
                        result[state.index] = table[firstIndex];
                        result[state.index + 1] = table[secondIndex];
                    } else if (state.firstRow == state.secondRow) {
                        state.firstColumn = (state.firstColumn + width - 1) % width;
                        state.secondColumn = (state.secondColumn + width - 1) % width;
                        int firstIndex = state.firstRow * width + state.firstColumn;
                        int secondIndex = state.secondRow * width + state.secondColumn;
                        result[state.index] = table[firstIndex];
                        result[state.index + 1] = table[secondIndex];
                    } else {
                        int firstIndex = state.firstRow * width + state.secondColumn;
                        int secondIndex = state.secondRow * width + state.firstColumn;
                        result[state.index] = table[firstIndex];
                        result[state.index + 1] = table[secondIndex];
                    }
                }
                state.index += 2;
            }
        }
        for (int i = 0; i < length; i++) {
            // The final XOR applies to every char, including those from the equal-pair and
            // odd-tail branches.
            result[i] ^= 0x359a;
        }
        out[0] = new String(result);
    }

    /**
     * Builds a string of length + 4 bytes: the first byte is seed + 65, and each further byte is
     * the previous one minus tableA[position] minus 14, reading from offset + 4 onward. For
     * example, length 0 and seed 0 give four bytes starting at 65, and a delta of -15 makes the
     * next byte 65 + 15 - 14 = 66. The bytes are cast to byte, and String(bytes, 0) maps each to a
     * char from 0 to 255.
     */
    private static String stringFromTableA(int offset, byte length, byte seed) {
        int size = length + 4;
        byte[] table = tableA;
        int position = offset + 4;
        int value = seed + 65;
        byte[] bytes = new byte[size];
        int count;
        if (table == null) {
            position++;
            value = size + -value - 14;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            int next = count + 1;
            bytes[count] = (byte) value;
            // The loop stops right after writing the last byte, so it reads size - 1 deltas, at
            // positions offset + 4 through offset + size + 2.
            if (next == size) {
                return new String(bytes, 0);
            }
            byte delta = table[position];
            position++;
            value = value + -delta - 14;
            count = next;
        }
    }

    /**
     * Builds a string of 74 - length * 70 bytes, so length 1 gives 4 bytes and length 0 gives 74,
     * while length 2 would give -66 and the allocation would throw. The first byte is seed * 7 +
     * 107 (107 for seed 0), and each next byte subtracts tableD[position] + 5, with position
     * starting at offset * 3 + 4.
     */
    private static String stringFromTableD(short seed, short length, byte offset) {
        int size = 74 - length * 70;
        byte[] table = tableD;
        int value = seed * 7 + 107;
        int position = offset * 3 + 4;
        byte[] bytes = new byte[size];
        int count;
        if (table == null) {
            value = position + -value - 5;
            position++;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            int next = count + 1;
            bytes[count] = (byte) value;
            if (next == size) {
                return new String(bytes, 0);
            }
            value = value + -table[position] - 5;
            position++;
            count = next;
        }
    }

    /**
     * Builds a string of length + 16 bytes starting from seed + 97, subtracting tableC[position] +
     * 4 for each next byte, with position starting at offset + 4, and stores it in out[0]; length
     * 0 and seed 0 give 16 bytes starting at 97.
     */
    private static void stringFromTableC(short offset, int seed, byte length, Object[] out) {
        int size = length + 16;
        int value = seed + 97;
        byte[] table = PrintActivity.tableC;
        int position = offset + 4;
        byte[] bytes = new byte[size];
        int count;
        if (table == null) {
            value = value - size - 4;
            position++;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            int next = count + 1;
            bytes[count] = (byte) value;
            if (next == size) {
                out[0] = new String(bytes, 0);
                return;
            }
            value = value - table[position] - 4;
            position++;
            count = next;
        }
    }

    /**
     * Sets the grid and key that decodeChars reads; calling it again assigns the same values.
     */
    static void initStatics() {
        charTable = new char[]{};
        charKey = '\u6228';
    }

    /**
     * Each of these overrides only calls the superclass; onCreate reaches getBaseContext and
     * getResources through them.
     */
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic types are erased, so the cast to T is never checked at runtime and the original
        // throwable is thrown unchanged; the RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Holds the three createIntent arguments in pendingJobs until onCreate removes them by key and
     * passes its fields to PrintLauncher; the fields are final, so an entry never changes once
     * stored.
     */
    static final class PrintJob {
        final PrintDocument document;
        final PrintEndpoint endpoint;
        final PdfProcessorTask task;

        /**
         * No null checks here; createIntent has already checked the document, while endpoint and
         * task pass through as given.
         */
        public PrintJob(PrintDocument document, PrintEndpoint endpoint, PdfProcessorTask task) {
            this.document = document;
            this.endpoint = endpoint;
            this.task = task;
        }
    }
}
