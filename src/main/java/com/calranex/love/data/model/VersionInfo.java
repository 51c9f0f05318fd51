/*
 * The version object of a check reply, as VersionParser reads it.
 */
package com.calranex.love.data.model;

import com.calranex.love.data.entity.Model;

public class VersionInfo implements Model {
	public int id;
	public String prompt;
	public String version;
	public boolean latest;
}
