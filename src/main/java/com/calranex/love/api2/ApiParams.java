package com.calranex.love.api2;

/**
 * The command word and sequence number every request carries.
 */
public class ApiParams {
	/**
	 * Set by ApiBase.buildPost on every post, overwriting any earlier value.
	 */
	public String command;
	public String sequenceId;
}
