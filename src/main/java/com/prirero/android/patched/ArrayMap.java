/*
 * Makes the androidx ArrayMap Java-serializable by writing its entries as one HashMap and, on
 * reading, putting that HashMap's entries back into the empty map.
 */
package com.prirero.android.patched;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> implements Serializable {

	private static final long serialVersionUID = 3592750314939585933L;

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(new HashMap<>(this));
	}

	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// The cast is unchecked, so the keys and values read back are not verified against K and
		// V.
		putAll((Map<K, V>) in.readObject());
	}

}
