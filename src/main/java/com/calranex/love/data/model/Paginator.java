/*
 * Page position and totals that RingListParser copies from the paginator object.
 */
package com.calranex.love.data.model;

public class Paginator {
	public int currentPage;
	public int pageSize;
	public int totalPages;
	public int totalResult;
}
