// Stand-in for the data-fixing library: a value paired with the ops that say how it is stored.
package com.mojang.datafixers;

public class Dynamic {
	private final Object ops;
	private final Object value;

	public Dynamic(Object ops, Object value) {
		this.ops = ops;
		this.value = value;
	}

	public Object getValue() {
		return this.value;
	}
}
