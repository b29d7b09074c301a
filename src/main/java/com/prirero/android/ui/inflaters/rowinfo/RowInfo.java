/*
 * Root of the row models. It carries the row's RenderValues as rawData, and since it is
 * Serializable, every subclass is too.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.prirero.android.utils.RenderValues;

import java.io.Serializable;

public class RowInfo implements Serializable {
	private static final long serialVersionUID = -1903289689874966015L;
	
	public RenderValues rawData;

	@Override
	public String toString() {
		return "RowInfo{" +
				"rawData=" + rawData +
				'}';
	}
}
