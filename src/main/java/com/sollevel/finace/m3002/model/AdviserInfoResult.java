/*
 * Gson fills each field from the JSON key of the same name. Keys the reply lacks stay null, as do
 * all fields in the empty instance ApiClient returns on failure.
 */
package com.sollevel.finace.m3002.model;

/** Server reply {"status","code","message","data":{id,name}}, read by Gson. */
public class AdviserInfoResult
{
	private String status;
	private String code;
	private String message;
	private AdviserInfo data;

	public String getStatus()
	{
		return status;
	}

	public String getCode()
	{
		return code;
	}

	public String getMessage()
	{
		return message;
	}

	public AdviserInfo getData()
	{
		return data;
	}
}
