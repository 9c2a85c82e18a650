// Stand-in for Crashlytics, a crash-reporting service that no registry here serves and that is not
// rebuilt: it only lets MainActivity hand a kit to Fabric. It reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
