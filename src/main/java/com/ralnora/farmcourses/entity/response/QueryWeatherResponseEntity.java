/*
 * Extends ResponseEntity with a single QueryWeather payload, which getData reads and setData
 * replaces.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.QueryWeather;

public class QueryWeatherResponseEntity extends ResponseEntity {
	private QueryWeather data;

	public QueryWeather getData() {
		return data;
	}

	public void setData(QueryWeather data) {
		this.data = data;
	}

}
