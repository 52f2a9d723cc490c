/*
 * Hands out sequential integer ids from one lazily created shared instance, starting at 13300. It
 * also maps an offset to a relation id string against that fixed base: relationId(2) gives
 * rId13302.
 */
package com.priredex.documents.obfuscated;

public final class RelationIdGenerator {
	
	private static RelationIdGenerator instance;
	
	public static final RelationIdGenerator getInstance() {
		if( instance == null)
			instance = new RelationIdGenerator();
		return instance;
	}
	
	private int counter;
	private int baseId;

	private RelationIdGenerator() {
		counter = 13300;
		baseId = counter;
	}
	
	public final int nextId() {
		return counter++;
	}

	final String relationId(int n) {
		return "rId" + (baseId + n);
	}
}
