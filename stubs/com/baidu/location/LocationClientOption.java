package com.baidu.location;

/** Stand-in for the Baidu location request options (plain value). */
public class LocationClientOption {

    private String coorType;
    private boolean isNeedAddress;
    private boolean openGps;

    /**
     * These setters only store values; no fix depends on them here.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
