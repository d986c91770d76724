// Stand-in for the data-fixing library: a saved value; the ops that name its format are not needed here.
package com.mojang.datafixers;

public class Dynamic {
	private final Object value;

	public Dynamic(Object ops, Object value) {
		this.value = value;
	}

	public Object getValue() {
		return this.value;
	}
}
