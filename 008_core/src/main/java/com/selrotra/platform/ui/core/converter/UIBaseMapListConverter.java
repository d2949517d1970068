/*
 * XStream converter that pairs UIBaseMapList with child elements: marshal writes each item by
 * index, and unmarshal reads the children back in document order into a new list.
 */
package com.selrotra.platform.ui.core.converter;

import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIRow;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.collections.AbstractCollectionConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/**
 * Description: UIBaseMapList 的 XStream 集合转换器(继承 AbstractCollectionConverter)，
 * 读取时为没有 id 的 UIRow 生成 UUID。
 */
public class UIBaseMapListConverter extends AbstractCollectionConverter {

	public UIBaseMapListConverter(Mapper mapper) {
		super(mapper);
	}

	@SuppressWarnings("rawtypes")
	public boolean canConvert(Class type) {
		// Matches the UIBaseMapList class exactly, so subclasses fall to other converters.
		return type.equals(UIBaseMapList.class);
	}

	public void marshal(Object source, HierarchicalStreamWriter writer,
			MarshallingContext context) {
		UIBaseMapList<?> collection = (UIBaseMapList<?>) source;
		for (int i = 0; i < collection.size(); i++) {
			Object item = collection.get(i);
			writeItem(item, context, writer);
		}
	}

	@SuppressWarnings("unchecked")
	public Object unmarshal(HierarchicalStreamReader reader,
			UnmarshallingContext context) {

		UIBaseMapList<Object> list = new UIBaseMapList<Object>();
		while (reader.hasMoreChildren()) {
			reader.moveDown();
			Object item = readItem(reader, context, list);
			// isEmpty treats both a null and an empty id as missing, and the id is assigned before
			// the item is added, so every UIRow enters the list with a non-empty id; because each
			// read draws a new random id, the same XML parsed twice yields rows with different
			// ids.
			if (item instanceof UIRow) {
				if (StringUtils.isEmpty(((UIRow) item).getId())) {
					((UIRow) item).setId(UUID.randomUUID().toString());
				}
			}
			list.add(item);
			reader.moveUp();
		}
		return list;
	}

}
