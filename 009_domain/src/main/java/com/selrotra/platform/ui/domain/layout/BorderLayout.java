/*
 * Holds optional settings for the five border-layout regions: one RegionSetting for each compass
 * side plus one for the center. Each region is read and written only through plain accessors, and
 * the static names give the lowercase key of each region.
 */
package com.selrotra.platform.ui.domain.layout;

public class BorderLayout {
    /**
     * These names are public, static and not final, so any caller can reassign them.
     */
    public static String REGION_SOUTH = "south"; //南区域
    public static String REGION_NORTH = "north"; // 北区域
    public static String REGION_CENTER = "center"; // 中央
    public static String REGION_EAST = "east"; // 东区域
    public static String REGION_WEST = "west"; // 西区域


    /**
     * Each region field stays null until its setter runs, so a getter can return null for a region
     * that was never configured.
     */
    private RegionSetting south;
    private RegionSetting north;
    private RegionSetting center;
    private RegionSetting east;
    private RegionSetting west;

    /**
     * Leaves all five regions null, and the setters fill them in one by one.
     */
    public BorderLayout() {
    }

    public RegionSetting getSouth() {
        return south;
    }

    public void setSouth(RegionSetting south) {
        this.south = south;
    }

    public RegionSetting getNorth() {
        return north;
    }

    public void setNorth(RegionSetting north) {
        this.north = north;
    }

    public RegionSetting getCenter() {
        return center;
    }

    public void setCenter(RegionSetting center) {
        this.center = center;
    }

    public RegionSetting getEast() {
        return east;
    }

    public void setEast(RegionSetting east) {
        this.east = east;
    }

    public RegionSetting getWest() {
        return west;
    }

    public void setWest(RegionSetting west) {
        this.west = west;
    }
}
