/*
 * Pairs a tag name with a whole-number weight, both fixed by the constructor; it has no setters
 * and no JSON mapping.
 */
package com.ixleria.core.tags;

public class WeightedTag {

	private String name;
	private int weight;

	public WeightedTag(String name, int weight) {
		this.name = name;
		this.weight = weight;
	}

	public String getName() {
		return name;
	}

	public int getWeight() {
		return weight;
	}

	@Override
	public String toString() {
		return "WeightedTag [name=" + name + ", weight=" + weight + "]";
	}
}
