// Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map, not served): what an overlay is built from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
