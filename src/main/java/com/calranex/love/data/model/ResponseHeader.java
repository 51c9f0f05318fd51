package com.calranex.love.data.model;

import com.calranex.love.data.entity.Model;

/**
 * The response_header of every reply; also stands for a failed call, with message holding the
 * reason.
 */
public class ResponseHeader implements Model {
	/**
	 * Status is always read. The other three fields are null when absent.
	 */
	public int status;
	public String message;
	public String command;
	public String sequenceId;
}
