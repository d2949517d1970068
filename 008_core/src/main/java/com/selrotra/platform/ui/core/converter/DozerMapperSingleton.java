/*
 * Holds one lazily created Dozer mapper built from the classpath mapping file; getInstance is
 * synchronized, so concurrent first calls still create only one instance, and later calls return
 * that same one.
 */
package com.selrotra.platform.ui.core.converter;

import java.util.ArrayList;
import java.util.List;

import org.dozer.DozerBeanMapper;
import org.dozer.Mapper;

public class DozerMapperSingleton {
    private static Mapper instance;

    private DozerMapperSingleton() {
    }

    public synchronized static Mapper getInstance() {
        if (instance == null) {
            List<String> mapping = new ArrayList<String>();
            mapping.add("com/selrotra/platform/uimodel/mapping.xml");
            instance = new DozerBeanMapper(mapping);
        }
        return instance;
    }
}
