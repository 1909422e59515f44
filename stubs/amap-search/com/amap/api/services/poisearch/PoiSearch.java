// A small replacement of the map search SDK's place search. It searches the places in pois.txt (beside this
// class on the classpath) by keyword (in name, address or type), type ("A|B": a place's type starts with one
// of them), city (name or city code) and, when a bound is set, distance from a point (nearest first), and
// answers one page (page numbers from 0) on the main thread, code 0.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	public static class Query {
		private final String query;
		private final String category;
		private final String city;
		private int pageSize = 20;
		private int pageNum = 0;

		public Query(String query, String category, String city) {
			this.query = query;
			this.category = category;
			this.city = city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
	}

	/** A circle: centre and radius in metres. */
	public static class SearchBound {
		private final LatLonPoint center;
		private final int radius;

		public SearchBound(LatLonPoint center, int radius) {
			this.center = center;
			this.radius = radius;
		}
	}

	/** One line of pois.txt. */
	private static class Place {
		PoiItem item;
		String type;
		String city;
		String cityCode;
	}

	private static List<Place> places;

	private final Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * Unlike the SDK, which queries AMap's online search service, this filters the bundled
	 * pois.txt list on the calling thread before it returns, and it always reports code 0.
	 */
	public void searchPOIAsyn() {
		final PoiResult result = new PoiResult(query, search());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onPoiSearched(result, 0);
				}
			}
		});
	}

	private ArrayList<PoiItem> search() {
		List<Place> found = new ArrayList<Place>();
		for (Place place : places()) {
			if (matches(place)) {
				found.add(place);
			}
		}
		if (bound != null) {
			Collections.sort(found, new Comparator<Place>() {
				@Override
				public int compare(Place a, Place b) {
					return Double.compare(distance(a.item.getLatLonPoint()), distance(b.item.getLatLonPoint()));
				}
			});
		}
		ArrayList<PoiItem> page = new ArrayList<PoiItem>();
		int from = query.pageNum * query.pageSize;
		for (int i = Math.max(from, 0); i < found.size() && i < from + query.pageSize; i++) {
			page.add(found.get(i).item);
		}
		return page;
	}

	private boolean matches(Place place) {
		String keyword = query.query;
		if (keyword != null && keyword.length() > 0 && !place.item.getTitle().contains(keyword)
				&& !place.item.getSnippet().contains(keyword) && !place.type.contains(keyword)) {
			return false;
		}
		if (query.category != null && query.category.length() > 0) {
			boolean typeMatch = false;
			for (String type : query.category.split("\\|")) {
				if (type.length() > 0 && place.type.startsWith(type)) {
					typeMatch = true;
				}
			}
			if (!typeMatch) {
				return false;
			}
		}
		String city = query.city;
		if (city != null && city.length() > 0 && !city.equals(place.city) && !city.equals(place.cityCode)
				&& !(city + "市").equals(place.city)) {
			return false;
		}
		return bound == null || distance(place.item.getLatLonPoint()) <= bound.radius;
	}

	/** Metres from the bound's centre (haversine). */
	private double distance(LatLonPoint point) {
		double lat1 = Math.toRadians(bound.center.getLatitude());
		double lat2 = Math.toRadians(point.getLatitude());
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(point.getLongitude() - bound.center.getLongitude());
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	private static synchronized List<Place> places() {
		if (places == null) {
			List<Place> list = new ArrayList<Place>();
			InputStream in = PoiSearch.class.getResourceAsStream("pois.txt");
			if (in == null) {
				// The SDK needs no local file; here a missing pois.txt throws on the first search.
				throw new IllegalStateException("pois.txt is not on the classpath");
			}
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.length() == 0 || line.startsWith("#")) {
						continue;
					}
					String[] f = line.split("\t");
					Place place = new Place();
					place.item = new PoiItem(f[0], f[1],
							new LatLonPoint(Double.parseDouble(f[5]), Double.parseDouble(f[6])));
					place.type = f[2];
					place.city = f[3];
					place.cityCode = f[4];
					list.add(place);
				}
				reader.close();
			} catch (IOException e) {
				throw new IllegalStateException("cannot read pois.txt", e);
			}
			places = list;
		}
		return places;
	}
}
