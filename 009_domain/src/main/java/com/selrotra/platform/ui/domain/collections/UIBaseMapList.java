/*
 * A MapList that keys each element by the id it reports as a UIBase.
 */
package com.selrotra.platform.ui.domain.collections;

import com.selrotra.platform.ui.domain.UIBase;

public class UIBaseMapList<E> extends MapList<String, E> {

	@Override
	public String getObjectKey(E o) {
		// Any element that is not a UIBase makes this cast throw ClassCastException.
		UIBase ub = (UIBase) o;
		return ub.getId();
	}

}
