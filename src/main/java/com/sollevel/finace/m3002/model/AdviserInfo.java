package com.sollevel.finace.m3002.model;

/** An adviser, or the logged-in user: server id and name. */
public class AdviserInfo
{
	private String id;
	private String name;

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}
}
