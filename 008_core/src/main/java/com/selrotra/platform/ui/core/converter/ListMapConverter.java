/*
 * XStream converter for ListMap: items are written as child elements in index order, and on
 * reading they are rebuilt into a new ListMap keyed for later lookup.
 */
package com.selrotra.platform.ui.core.converter;

import com.selrotra.platform.ui.domain.UIBase;
import com.selrotra.platform.ui.domain.collections.ListMap;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.collections.AbstractCollectionConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

public class ListMapConverter extends AbstractCollectionConverter {

	public ListMapConverter(Mapper mapper) {
		super(mapper);
	}

	/**
	 * Matches the ListMap class exactly, so subclasses are not claimed by this converter.
	 */
	@SuppressWarnings("rawtypes")
	public boolean canConvert(Class type) {
		return type.equals(ListMap.class);
	}

	public void marshal(Object source, HierarchicalStreamWriter writer,
			MarshallingContext context) {
		ListMap<?, ?> collection = (ListMap<?, ?>) source;
		for (int i = 0; i < collection.size(); i++) {
			Object item = collection.get(i);
			writeItem(item, context, writer);
		}
	}

	@SuppressWarnings("unchecked")
	public Object unmarshal(HierarchicalStreamReader reader,
			UnmarshallingContext context) {
		ListMap<String, Object> listMap = new ListMap<String, Object>();
		while (reader.hasMoreChildren()) {
			reader.moveDown();
			// Each child is read with the ListMap as its parent; a UIBase item is keyed by its id,
			// any other item by its toString text, so a plain string item "x" is stored under "x".
			Object item = readItem(reader, context, listMap);
			if (item instanceof UIBase) {
				UIBase i = (UIBase) item;
				listMap.put(i.getId(), item);
			} else {
				listMap.put(item.toString(), item);
			}
			reader.moveUp();
		}
		return listMap;
	}

}
