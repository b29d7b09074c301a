package com.google.android.gms.common.util;

import android.content.Context;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import internal.CipherState;
import internal.ClassResolver;

/**
 * Implements Clock, with the elapsedRealtime, currentTimeMillis and nanoTime methods passing
 * straight to the platform, while currentThreadTimeMillis first runs a reflective check over
 * cached entries before returning the thread time.
 */
public class DefaultClock implements Clock
{
	/**
	 * Key shared by every decodeString call; it is set by initCipherKey from the static block, so
	 * it must be assigned before any decode runs.
	 */
	private static long cipherKey;
	public static final byte[] nameTable = {};
	public static final int nameTableSeed;
	public static final byte[] fieldNameTable;
	public static final int fieldNameTableSeed;
	private static byte[] memberNameTable;
	public static final int memberNameTableSeed;
	/**
	 * Single shared instance, built last in the static block so that the key and tables already
	 * hold their values when it exists.
	 */
	private static final DefaultClock INSTANCE;

	static
	{
		nameTableSeed = 130;
		fieldNameTable = new byte[] {};
		fieldNameTableSeed = 236;
		memberNameTable = new byte[] {};
		memberNameTableSeed = 102;
		initCipherKey();
		INSTANCE = new DefaultClock();
	}

	@Override
	public final long currentThreadTimeMillis()
	{
		try
		{
			Object[] entries;
			// The labeled blocks pick one of two paths: breaking out of loaded reuses entries
			// already stored in a static field, while breaking out of reload loads fresh entries.
			loaded:
			{
				reload:
				{
					try
					{
						int classIndex = 17 - TextUtils.lastIndexOf("", '0');
						long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
						float maxVolume = AudioTrack.getMaxVolume();
						Class holder = (Class) ClassResolver.resolve(classIndex,
								(char) (19695 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
								94 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
						// These name arguments (negated element 6, then element 31) are also used
						// at the store below, so the timestamp read here is the one written after
						// a reload.
						byte first = (byte) -fieldNameTable[6];
						byte second = (byte) fieldNameTable[31];
						long timestamp = holder.getField(decodeFieldName(first, second, (byte) second)).getLong(null);
						// A stored value of -1 marks that nothing has been loaded yet, which
						// forces the reload path.
						if (timestamp == -1L)
						{
							break reload;
						}
						int clockSeed = Gravity.getAbsoluteGravity(0, 0);
						char[] clockClassData = {};
						Object[] clockClassName = new Object[1];
						decodeString(clockSeed, clockClassData, clockClassName);
						Class<?> clockClass = Class.forName((String) clockClassName[0]);
						int methodSeed = Gravity.getAbsoluteGravity(0, 0);
						char[] clockMethodData = {};
						Object[] clockMethodName = new Object[1];
						decodeString(methodSeed, clockMethodData, clockMethodName);
						// Cached entries are reused while they are recent enough
						if (timestamp + 1992L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0])
								.invoke(null)).longValue())
						{
							break reload;
						}
					}
					catch (Exception e)
					{
						// Any reflective failure while checking freshness is replaced by a bare
						// RuntimeException with no cause.
						throw new RuntimeException();
					}
					Class holder = (Class) ClassResolver.resolve(TextUtils.lastIndexOf("", '0') + 19,
							(char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 19694),
							ExpandableListView.getPackedPositionType(0L) + 93);
					byte[] table = fieldNameTable;
					byte first = (byte) table[31];
					byte second = (byte) -table[6];
					// Reads the cached entries through the name arguments reversed from the
					// timestamp's, the same pair used when the entries are stored after a reload.
					entries = (Object[]) holder.getField(decodeFieldName(first, second, (byte) second)).get(null);
					break loaded;
				}
				int deadChar = KeyEvent.getDeadChar(0, 0);
				char[] contextClassData = {};
				Object[] contextClassName = new Object[1];
				decodeString(deadChar, contextClassData, contextClassName);
				Class<?> contextSource = Class.forName((String) contextClassName[0]);
				int keyCode = KeyEvent.keyCodeFromString("");
				char[] contextMethodData = {};
				Object[] contextMethodName = new Object[1];
				decodeString(keyCode, contextMethodData, contextMethodName);
				// The static method is invoked with no arguments, and its result is reduced to the
				// application context when it is not null.
				Context context = (Context) contextSource.getMethod((String) contextMethodName[0])
						.invoke(null, (Object[]) null);
				if (context != null)
				{
					context = context.getApplicationContext();
				}
				if (context == null)
				{
					// Without a context nothing can be loaded, so the plain thread time is
					// returned and the entry check is skipped.
					return SystemClock.currentThreadTimeMillis();
				}
				int hash;
				try
				{
					// Passes this instance to a reflected static method that takes one Object and
					// returns an int, whose result is handed to the loader as its hash argument.
					Object[] hashArgs = {this};
					byte hashClassFirst = (byte) memberNameTable[32];
					byte hashClassSecond = (byte) memberNameTable[25];
					Object[] hashClassName = new Object[1];
					decodeMemberName(hashClassFirst, hashClassSecond, (byte) hashClassSecond, hashClassName);
					Class<?> hashClass = Class.forName((String) hashClassName[0]);
					byte hashMethodFirst = (byte) (memberNameTable[32] - 1);
					byte hashMethodSecond = (byte) memberNameTable[25];
					byte hashMethodThird = (byte) memberNameTable[31];
					Object[] hashMethodName = new Object[1];
					decodeMemberName(hashMethodFirst, hashMethodSecond, hashMethodThird, hashMethodName);
					hash = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class)
							.invoke(null, hashArgs)).intValue();
				}
				catch (Throwable e)
				{
					// Reflection wraps errors thrown by the invoked method, so the cause is
					// rethrown when present so callers see the original exception.
					Throwable cause = e.getCause();
					if (cause != null)
					{
						throw cause;
					}
					throw e;
				}
				try
				{
					Object[] loadArgs = new Object[3];
					// Arguments follow the parameter types built below: a resolved class first,
					// then two ints, namely the hash and the constant 4.
					loadArgs[2] = 4;
					loadArgs[1] = hash;
					loadArgs[0] = context;
					byte classFirst = (byte) 1;
					byte classSecond = (byte) classFirst;
					// For example, with classFirst 1 decodeName builds a 25-byte name, starting at
					// value 111 and reading the table from index 3.
					Class<?> loaderClass = Class.forName(decodeName(classFirst, classSecond, (byte) (classSecond - 1)));
					byte methodFirst = (byte) 0;
					byte methodSecond = (byte) methodFirst;
					// With methodFirst 0 the method name is 20 bytes long, starting at value 73
					// and reading the table from index 27.
					String loaderMethod = decodeName(methodFirst, methodSecond, (byte) (methodSecond + 1));
					Class[] parameterTypes = new Class[3];
					byte typeFirst = (byte) memberNameTable[25];
					byte typeSecond = (byte) memberNameTable[7];
					Object[] typeName = new Object[1];
					decodeMemberName(typeFirst, typeSecond, (byte) (typeSecond | 0x24), typeName);
					parameterTypes[0] = Class.forName((String) typeName[0]);
					parameterTypes[1] = int.class;
					parameterTypes[2] = int.class;
					entries = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, loadArgs);
				}
				catch (Throwable e)
				{
					Throwable cause = e.getCause();
					if (cause != null)
					{
						throw cause;
					}
					throw e;
				}
				Class entryHolder = (Class) ClassResolver.resolve((ViewConfiguration.getPressedStateDuration()
						>> 16) + 18, (char) (19694 - ExpandableListView.getPackedPositionType(0L)),
						93 - (ViewConfiguration.getFadingEdgeLength() >> 16));
				byte[] entryTable = fieldNameTable;
				byte entryFirst = (byte) entryTable[31];
				byte entrySecond = (byte) -entryTable[6];
				// Stores the freshly loaded entries so that later calls within the freshness
				// window can skip the loader.
				entryHolder.getField(decodeFieldName(entryFirst, entrySecond, (byte) entrySecond)).set(null, entries);
				long now;
				try
				{
					int timeSeed = KeyEvent.getMaxKeyCode() >> 16;
					char[] timeClassData = {};
					Object[] timeClassName = new Object[1];
					decodeString(timeSeed, timeClassData, timeClassName);
					Class<?> timeClass = Class.forName((String) timeClassName[0]);
					float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
					int sign = fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1;
					char[] timeMethodData = {};
					Object[] timeMethodName = new Object[1];
					decodeString(sign, timeMethodData, timeMethodName);
					now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
				}
				catch (Exception e)
				{
					throw new RuntimeException();
				}
				// Boxed because Field.set takes an Object; the value written here is the current
				// reading from the reflected time method.
				Long stamp = now;
				Class stampHolder = (Class) ClassResolver.resolve((android.os.Process.myTid() >> 22) + 18,
						(char) (19694 - TextUtils.getOffsetAfter("", 0)),
						(ViewConfiguration.getKeyRepeatTimeout() >> 16) + 93);
				byte[] stampTable = fieldNameTable;
				byte stampFirst = (byte) -stampTable[6];
				byte stampSecond = (byte) stampTable[31];
				stampHolder.getField(decodeFieldName(stampFirst, stampSecond, (byte) stampSecond)).set(null, stamp);
			}
			// Entries must hold int arrays at indexes 0 and 1, and only the first element of each
			// is compared.
			int expected = ((int[]) entries[1])[0];
			int actual = ((int[]) entries[0])[0];
			if (actual != expected)
			{
				// On a mismatch, the entries are passed to two reflected static methods and their
				// results are collected, though the list is not read afterward.
				List reports = new ArrayList<>();
				Object firstReport;
				try
				{
					Object[] reportArgs = {entries};
					firstReport = ((Class) ClassResolver.resolve(MotionEvent.axisFromString("") + 35,
							(char) (11457 - View.combineMeasuredStates(0, 0)), TextUtils.indexOf("", '0', 0) + 1135))
							.getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
				}
				catch (Throwable e)
				{
					Throwable cause = e.getCause();
					if (cause != null)
					{
						throw cause;
					}
					throw e;
				}
				reports.add(firstReport);
				Object secondReport;
				try
				{
					Object[] reportArgs = {entries};
					int classIndex = 34 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
					char classKey = (char) (11457 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
					float minVolume = AudioTrack.getMinVolume();
					secondReport = ((Class) ClassResolver.resolve(classIndex, classKey,
							(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1134))
							.getMethod("write", Object[].class).invoke(null, reportArgs);
				}
				catch (Throwable e)
				{
					Throwable cause = e.getCause();
					if (cause != null)
					{
						throw cause;
					}
					throw e;
				}
				reports.add(secondReport);
				// Unboxing the null Integer throws NullPointerException before makeText is called,
				// so a mismatch always ends with that exception.
				Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
			}
			return SystemClock.currentThreadTimeMillis();
		}
		catch (Throwable undeclared)
		{
			// Any throwable, checked ones included, leaves this method unchanged, even though the
			// signature declares none.
			throw sneakyThrow(undeclared);
		}
	}

	@Override
	public final long currentTimeMillis()
	{
		return System.currentTimeMillis();
	}

	@Override
	public final long elapsedRealtime()
	{
		return SystemClock.elapsedRealtime();
	}

	@Override
	public final long nanoTime()
	{
		return System.nanoTime();
	}

	// Decodes an encoded character sequence into out[0]
	private static void decodeString(int seed, char[] data, Object[] out)
	{
		// The first four decoded chars act as a repeating key: each later char is XORed with
		// chars[index % 4] and with its offset times the masked key.
		CipherState state = new CipherState();
		char[] chars = CipherState.prepare(cipherKey ^ 0xa89bea183916a0c0L, data, seed);
		state.index = 4;
		while (state.index < chars.length)
		{
			state.offset = state.index - 4;
			chars[state.index] = (char) (int) (chars[state.index]
					^ chars[state.index % 4]
					^ state.offset * (cipherKey ^ 0xa89bea183916a0c0L));
			state.index++;
		}
		// Skips the four key chars, so for example a 10-char buffer yields a 6-char string.
		out[0] = new String(chars, 4, chars.length - 4);
	}

	// Builds a field name from the delta table
	private static String decodeFieldName(byte lengthSeed, short startSeed, int offsetSeed)
	{
		// Length is lengthSeed * 27 + 4, so lengthSeed 1 gives 31 bytes; each byte after the first
		// is the previous one minus the next table entry plus 2.
		int index = 6 - offsetSeed * 3;
		int value = startSeed * 49 + 65;
		int length = lengthSeed * 27 + 4;
		byte[] table = fieldNameTable;
		byte[] result = new byte[length];
		int position = -1;
		int last = length - 1;
		if (table == null)
		{
			value = value + -index + 2;
			position = -1;
		}
		while (true)
		{
			position++;
			result[position] = (byte) value;
			index++;
			if (position == last)
			{
				// The deprecated constructor with high byte 0 maps each byte to the char with that
				// low byte, treating it as unsigned.
				return new String(result, 0);
			}
			value = value + -table[index] + 2;
		}
	}

	// Builds a class or method name from the delta table
	private static String decodeName(int lengthSeed, int offsetSeed, short startSeed)
	{
		// Each byte after the first is the previous one plus the next table entry minus 12, and
		// the table is read starting just past the computed index.
		int length = lengthSeed * 5 + 20;
		int index = 27 - offsetSeed * 24;
		int value = 111 - startSeed * 38;
		byte[] table = nameTable;
		byte[] result = new byte[length];
		int position = -1;
		int last = length - 1;
		if (table == null)
		{
			position = -1;
			value = index + last - 12;
		}
		while (true)
		{
			position++;
			result[position] = (byte) value;
			index++;
			if (position == last)
			{
				return new String(result, 0);
			}
			value = value + table[index] - 12;
		}
	}

	private DefaultClock()
	{
	}

	/**
	 * Package-visible and called from the static initializer before INSTANCE is created.
	 */
	static void initCipherKey()
	{
		cipherKey = -6937044400211924978L;
	}

	// Builds a member name from the delta table into out[0]
	private static void decodeMemberName(short startSeed, short lengthSeed, short offsetSeed, Object[] out)
	{
		// Writes the start value first and then advances, so a length of lengthSeed * 7 + 16 reads
		// length - 1 table entries beginning at index 41 - offsetSeed.
		int value = startSeed + 97;
		int index = 41 - offsetSeed;
		int length = lengthSeed * 7 + 16;
		byte[] table = memberNameTable;
		byte[] result = new byte[length];
		int last = length - 1;
		int position;
		if (table == null)
		{
			value = value + index - 4;
			index++;
			position = 0;
		} else
		{
			position = 0;
		}
		while (true)
		{
			result[position] = (byte) value;
			if (position == last)
			{
				out[0] = new String(result, 0);
				return;
			}
			position++;
			// Each step adds the table entry and subtracts 4, so a table entry of 4 repeats the
			// previous character.
			value = value + table[index] - 4;
			index++;
		}
	}

	public static Clock getInstance()
	{
		return INSTANCE;
	}

	// Rethrows a checked throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Erasure makes this cast unchecked, so the throwable passes through without being
		// wrapped, and callers can write throw on the call because of the RuntimeException return
		// type.
		throw (T) thrown;
	}
}
