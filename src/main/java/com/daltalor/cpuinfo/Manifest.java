/*
 * Defines one permission-name string constant inside a nested permission class.
 */
package com.daltalor.cpuinfo;

public final class Manifest
{

    public final static class permission
    {
        public static final String C2D_MESSAGE = "com.daltalor.cpuinfo_en.permission.C2D_MESSAGE";
    }


}
