/*
 * Holds sort keys as direction and property pairs in argument order, so the first Order given is
 * the primary key.
 */
package com.selrotra.platform.common.lang.data;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Sort orders.
 */
public class Sort implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum Direction {
		ASC, DESC
	}

	private final List<Order> orders;

	public Sort(Order... orders) {
		// Arrays.asList wraps the array, so the list has a fixed size and a caller-supplied array
		// stays its backing store.
		this.orders = Arrays.asList(orders);
	}

	public List<Order> getOrders() {
		return orders;
	}

	public static class Order implements Serializable {

		private static final long serialVersionUID = 1L;

		private final Direction direction;
		private final String property;

		public Order(Direction direction, String property) {
			this.direction = direction;
			this.property = property;
		}

		public Direction getDirection() {
			return direction;
		}

		public String getProperty() {
			return property;
		}
	}
}
