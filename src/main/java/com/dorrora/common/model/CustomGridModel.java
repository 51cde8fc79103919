/*
 * One picker entry: a drawable resource, a numeric id and a label.
 */
package com.dorrora.common.model;

public class CustomGridModel {
	public int icon;
	public int id;
	public String name;
}
