package com.solbelor.glengine.util;

import java.util.LinkedList;

/**
 * A generic pool. User must call "add" to populate the list of objects.
 */
public class ObjectPool<T> {
	private LinkedList<T> available;
	private LinkedList<T> inUse;

	public ObjectPool() {
		available = new LinkedList<T>();
		inUse = new LinkedList<T>();
	}

	public void add(T item) {
		available.add(item);
	}

	public boolean isEmpty() {
		return available.size() == 0;
	}

	/**
	 * Returns null when empty. Items return only through reclaimAll, which gives back every
	 * acquired item at once in acquisition order.
	 */
	public T acquire() {
		if (available.size() == 0) {
			return null;
		}
		T item = available.remove(0);
		inUse.add(item);
		return item;
	}

	public void reclaimAll() {
		while (inUse.size() != 0) {
			available.add(inUse.remove(0));
		}
	}
}
