// A stand-in for the map search SDK's place detail; this search never looks details up.
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
