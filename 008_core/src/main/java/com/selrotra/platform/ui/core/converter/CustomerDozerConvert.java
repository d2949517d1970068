/*
 * Dozer custom converter that merges a source collection of UIBase items into the destination
 * collection by id, and fetches the Dozer Mapper from the extension loader on each call. ListMap,
 * then UIBaseMapList, then plain List sources are checked in that order, and each yields a new
 * collection of the same kind in source order. A matched destination item is updated in place and
 * reused, an unmatched source item goes in as is, and destination items missing from the source
 * are dropped. For example, source ids [a, b] against destination [b, c] give [a, b'], where b' is
 * the old b object mapped from the new one; any other source type yields null.
 */
package com.selrotra.platform.ui.core.converter;

import com.selrotra.platform.common.extension.ExtensionLoader;
import com.selrotra.platform.ui.domain.UIBase;
import com.selrotra.platform.ui.domain.collections.ListMap;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;

import java.util.ArrayList;
import java.util.List;

import org.dozer.CustomConverter;
import org.dozer.Mapper;

public class CustomerDozerConvert implements CustomConverter {
	@Override
	public Object convert(Object existingDestinationFieldValue,
			Object sourceFieldValue, Class<?> destinationClass,
			Class<?> sourceClass) {

		Mapper mapper = ExtensionLoader.getExtensionLoader(Mapper.class)
				.getDefaultExtension();

		if (mapper == null) {
			throw new RuntimeException(
					"Can't found service org.dozer.Mapper implementation !");
		}

		if (sourceFieldValue instanceof ListMap) {

			// A null destination has nothing to merge into, so every source item is passed through.
			ListMap<String, Object> dest = (ListMap<String, Object>) existingDestinationFieldValue;
			ListMap<String, Object> source = (ListMap<String, Object>) sourceFieldValue;

			ListMap<String, Object> target = new ListMap<String, Object>();

			for (int i = 0; i < source.size(); i++) {
				UIBase o = (UIBase) source.get(i);

				UIBase d = dest == null ? null : (UIBase) dest.get(o.getId());

				if (d != null) {
					// mapper源添加到d里面去
					mapper.map(o, d);
					o = d;
				}
				target.put(o.getId(), o);
			}
			return target;
		} else if (sourceFieldValue instanceof UIBaseMapList) {

			UIBaseMapList<Object> dest = (UIBaseMapList<Object>) existingDestinationFieldValue;
			UIBaseMapList<Object> source = (UIBaseMapList<Object>) sourceFieldValue;

			UIBaseMapList<Object> target = new UIBaseMapList<Object>();

			for (int i = 0; i < source.size(); i++) {
				UIBase o = (UIBase) source.get(i);

				// 按 id 直接查找，避免双重循环
				UIBase d = dest == null ? null : (UIBase) dest.getByKey(o.getId());

				if (d != null) {
					// mapper源添加到d里面去
					mapper.map(o, d);

					o = d;
				}
				target.add(o);
			}
			return target;
		}

		else if (sourceFieldValue instanceof List) {

			List<UIBase> dest = (List<UIBase>) existingDestinationFieldValue;

			List<UIBase> source = (List<UIBase>) sourceFieldValue;

			List<Object> target = new ArrayList<Object>();

			for (int i = 0; i < source.size(); i++) {
				UIBase o = source.get(i);

				UIBase d = null;
				// Each source item is looked up by a linear scan that compares ids with equals and
				// stops at the first match, so this branch costs source size times destination
				// size.
				for (int j = 0; dest != null && j < dest.size(); j++) {
					UIBase u = dest.get(j);

					if (u.getId().equals(o.getId())) {
						d = u;
						break;
					}
				}
				// 在 dest 中找到同 id 的对象时，合并到该对象上
				if (d != null) {
					mapper.map(o, d);
					o = d;
				}
				target.add(o);
			}
			return target;
		}
		return null;
	}
}
