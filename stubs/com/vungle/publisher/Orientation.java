/*
 * Stand-in for Vungle's SDK: the orientation an ad plays in.
 */
package com.vungle.publisher;

public enum Orientation {
    /**
     * The real enum also has matchVideo.
     */
    autoRotate
}
