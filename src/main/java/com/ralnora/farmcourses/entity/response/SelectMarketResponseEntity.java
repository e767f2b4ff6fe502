/*
 * Extends ResponseEntity with a list of MarketList items, which setData stores and getData returns
 * as the same reference.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.MarketList;

import java.util.List;

public class SelectMarketResponseEntity extends ResponseEntity {
	private List<MarketList> data;

	public List<MarketList> getData() {
		return data;
	}

	public void setData(List<MarketList> data) {
		this.data = data;
	}

}
