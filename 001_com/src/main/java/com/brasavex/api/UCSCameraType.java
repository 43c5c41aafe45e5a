package com.brasavex.api;

public enum UCSCameraType {
    REMOTECAMERA
}
