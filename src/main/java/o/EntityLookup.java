package o;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

/**
 * Maps character entity names to their values.
 */
public abstract class EntityLookup
{
	private static final Map<String, String> ENTITIES;

	/**
	 * Reads the table reflectively. Any failure, such as a missing field or refused access, leaves
	 * an empty map, so every lookup misses.
	 */
	static
	{
		Map<String, String> map;
		try
		{
			Field field = EntityTable.class.getDeclaredField("read");
			field.setAccessible(true);

			map = (Map<String, String>) field.get(null);
		}
		catch (Throwable e)
		{
			map = Collections.emptyMap();
		}
		ENTITIES = map;
	}

	/**
	 * Checks if there is a character entity for the given name.
	 * 
	 * @param name name of the character entity.
	 * @return <code>true</code> if there is an entity for the given name, <code>false</code> otherwise.
	 */
	public static boolean containsEntity(String name)
	{
		return ENTITIES.containsKey(name);
	}

	/**
	 * Resolves the character entity specified by the given name and writes it to the destination unicode array.
	 * 
	 * @param name name of the entity that should be resolved.
	 * @param dest unicode code point array that should receive the results.
	 * @return number of code points that were written to the destination array.
	 */
	public static int getEntity(String name, int[] dest)
	{
		String namedEntity = ENTITIES.get(name);
		// Unknown names return 0 and leave dest unchanged.
		if (namedEntity == null)
		{
			return 0;
		}

		// dest needs room for two entries unless the value is a single char.
		int length = namedEntity.length();
		if (length == 1)
		{
			dest[0] = namedEntity.charAt(0);
		}
		else
		{
			dest[0] = namedEntity.charAt(0);
			dest[1] = namedEntity.charAt(1);
		}

		return length;
	}
}
