/*
 * Collects query conditions as property, operator and value triples in the order added; each add
 * returns the same Searcher so calls chain, and the two-argument form uses "=". For example,
 * addCondition("age", 18).addCondition("name", "x", "like") yields two conditions in that order.
 */
package com.selrotra.platform.common.lang.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Query conditions, kept in the order they are added.
 */
public class Searcher implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_OPERATOR = "=";

	/**
	 * No duplicate check: adding one property twice keeps both entries. getConditions hands out
	 * this live list.
	 */
	private final List<Condition> conditions = new ArrayList<Condition>();

	public Searcher addCondition(String prop, Object value) {
		return addCondition(prop, value, DEFAULT_OPERATOR);
	}

	public Searcher addCondition(String prop, Object value, String op) {
		conditions.add(new Condition(prop, op, value));
		return this;
	}

	public List<Condition> getConditions() {
		return conditions;
	}

	public static class Condition implements Serializable {

		private static final long serialVersionUID = 1L;

		private final String prop;
		private final String op;
		private final Object value;

		/**
		 * The argument order is prop, op, value, unlike addCondition's prop, value, op.
		 */
		public Condition(String prop, String op, Object value) {
			this.prop = prop;
			this.op = op;
			this.value = value;
		}

		public String getProp() {
			return prop;
		}

		public String getOp() {
			return op;
		}

		public Object getValue() {
			return value;
		}
	}
}
