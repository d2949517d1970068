/*
 * Implements Dozer's Mapper by passing each of its four map calls unchanged to the mapper that
 * DozerMapperSingleton.getInstance() returns.
 */
package com.selrotra.platform.ui.core.converter;

import org.dozer.Mapper;

/**
 * The org.dozer.Mapper extension: DozerMapperSingleton's mapper, for CustomerDozerConvert.
 */
public class DozerSingletonMapper implements Mapper {

	@Override
	public <T> T map(Object source, Class<T> destinationClass) {
		// The mapper is fetched on every call, so this class keeps no state and uses whatever
		// getInstance returns at that moment.
		return DozerMapperSingleton.getInstance().map(source, destinationClass);
	}

	@Override
	public void map(Object source, Object destination) {
		DozerMapperSingleton.getInstance().map(source, destination);
	}

	@Override
	public <T> T map(Object source, Class<T> destinationClass, String mapId) {
		return DozerMapperSingleton.getInstance().map(source, destinationClass, mapId);
	}

	@Override
	public void map(Object source, Object destination, String mapId) {
		DozerMapperSingleton.getInstance().map(source, destination, mapId);
	}
}
