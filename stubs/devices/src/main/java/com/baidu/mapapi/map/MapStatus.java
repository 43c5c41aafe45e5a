// Stand-in for the Baidu map SDK (a renderer; not served by any registry): the centre and zoom the map is set to.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    /** Centre of the map; null until one is set. */
    public final LatLng target;
    /** Zoom level; 0 until one is set. */
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
